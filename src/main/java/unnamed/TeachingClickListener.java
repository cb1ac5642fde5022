/*
 * Handles clicks on a TeachingView in one of three ways, chosen by action: it opens the help
 * screen, closes the view at once, or queues the view's close runnable when the launcher is
 * showing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltenia.blurfilter.TeachingView;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.util.HelpActivity;

public final class TeachingClickListener
  implements View.OnClickListener
{
  public final int action;
  public final TeachingView teachingView;
  
  public TeachingClickListener(TeachingView teachingView, int action)
  {
    this.action = action;
    this.teachingView = teachingView;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (this.action)
    {
    // Action 2 and any unknown value open HelpActivity from the launcher context.
    case 2: 
    default: 
      Context context = this.teachingView.launcher;
      Intent intent = new Intent(context, HelpActivity.class);
      intent.putExtra("show_or_hide_title", 101);
      intent.putExtra("switch_webview_select", 201);
      context.startActivity(intent);
      return;
    case 0: 
      break;
    case 1: 
      this.teachingView.close();
      return;
    }
    // Only action 0 reaches this point, and it does nothing when the launcher is not showing.
    if (Launcher.isShowing) {
      this.teachingView.post(this.teachingView.closeRunnable);
    }
  }
}
