/*
 * Feeds request results into WidgetListHost and treats cached and fresh loads alike: each one
 * updates the host's list, then posts a ClockDelayedTask with code 21 onto the host's view.
 */
package unnamed;

import android.view.View;

import com.lib.request.Request;

import java.util.ArrayList;

public final class ListLoadCallback
  implements Request.Callback
{
  public final WidgetListHost owner;
  
  public ListLoadCallback(WidgetListHost owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onCacheLoaded(ArrayList list)
  {
    WidgetListHost.updateList(this.owner, list);
    View view = this.owner.view;
    view.post(new ClockDelayedTask(view, 21));
  }
  
  /**
   * Failures and errors are ignored, so the list keeps whatever it last showed.
   */
  @Override
  public final void onFail(String message) {}
  
  @Override
  public final void onError(Throwable error) {}
  
  @Override
  public final void onLoaded(ArrayList list)
  {
    WidgetListHost.updateList(this.owner, list);
    View view = this.owner.view;
    view.post(new ClockDelayedTask(view, 21));
  }
}
