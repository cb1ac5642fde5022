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
  
  public TeachingClickListener(TeachingView paramTeachingView, int paramInt)
  {
    this.action = paramInt;
    this.teachingView = paramTeachingView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Action 1 closes at once, and 0 closes only while the launcher is showing. Any other value
    // opens HelpActivity.
    switch (this.action)
    {
    case 2: 
    default: 
      Context localContext = this.teachingView.launcher;
      int i = HelpActivity.pageIndex;
      Intent localIntent = new Intent(localContext, HelpActivity.class);
      localIntent.putExtra("show_or_hide_title", 101);
      localIntent.putExtra("switch_webview_select", 201);
      localContext.startActivity(localIntent);
      return;
    case 0: 
      break;
    case 1: 
      this.teachingView.close();
      return;
    }
    Launcher localLauncher = this.teachingView.launcher;
    if (Launcher.isShowing) {
      // Posting runs the close after the current click handling returns.
      this.teachingView.post(this.teachingView.closeRunnable);
    }
  }
}
