package unnamed;

import android.view.View;

import com.lib.request.Request;

import java.util.ArrayList;

/**
 * Cached and fresh results take the same path: the list is updated, then a task is posted to the
 * host view. Failures and errors change nothing.
 */
public final class ListLoadCallback
  implements Request.Callback
{
  public final WidgetListHost owner;
  
  public ListLoadCallback(WidgetListHost paramWidgetListHost)
  {
    this.owner = paramWidgetListHost;
  }
  
  @Override
  public final void onCacheLoaded(ArrayList paramArrayList)
  {
    WidgetListHost localWidgetListHost = this.owner;
    WidgetListHost.updateList(localWidgetListHost, paramArrayList);
    View localView = localWidgetListHost.view;
    localView.post(new ClockDelayedTask(localView, 21));
  }
  
  @Override
  public final void onFail(String paramString) {}
  
  @Override
  public final void onError(Throwable paramThrowable) {}
  
  @Override
  public final void onLoaded(ArrayList paramArrayList)
  {
    WidgetListHost localWidgetListHost = this.owner;
    WidgetListHost.updateList(localWidgetListHost, paramArrayList);
    View localView = localWidgetListHost.view;
    localView.post(new ClockDelayedTask(localView, 21));
  }
}
