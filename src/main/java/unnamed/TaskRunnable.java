package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collection.dalnorio.widgets.CalendarWidget;
import com.teltenia.launcher.BubbleTextView;
import com.teltenia.launcher.FastBitmapDrawable;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.ShortcutsAndWidgetsContainer;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One Runnable for three unrelated jobs, selected by type in each constructor; what first to
 * fourth and number hold depends on type.
 */
public final class TaskRunnable
  implements Runnable
{
  public final int type;
  public final int number;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  
  public TaskRunnable(int paramInt, ArrayList paramArrayList1, ArrayList paramArrayList2, ArrayList paramArrayList3, ArrayList paramArrayList4)
  {
    this.type = 1;
    this.number = paramInt;
    this.first = paramArrayList1;
    this.second = paramArrayList2;
    this.third = paramArrayList3;
    this.fourth = paramArrayList4;
  }
  
  public TaskRunnable(CalendarWidget paramCalendarWidget, Context paramContext, AppWidgetManager paramAppWidgetManager, int paramInt, Handler paramHandler)
  {
    this.type = 0;
    this.fourth = paramCalendarWidget;
    this.first = paramContext;
    this.second = paramAppWidgetManager;
    this.number = paramInt;
    this.third = paramHandler;
  }
  
  public TaskRunnable(Launcher paramLauncher, String paramString1, ShortcutsAndWidgetsContainer paramShortcutsAndWidgetsContainer, String paramString2, int paramInt)
  {
    this.type = 2;
    this.fourth = paramLauncher;
    this.first = paramString1;
    this.second = paramShortcutsAndWidgetsContainer;
    this.third = paramString2;
    this.number = paramInt;
  }
  
  @Override
  public final void run()
  {
    int i = 0;
    switch (this.type)
    {
    case 0: 
      CalendarWidget localCalendarWidget = (CalendarWidget)this.fourth;
      // Reposting this same instance below keeps the widget refreshing on that handler until its
      // callbacks are removed.
      localCalendarWidget.update(this.number, (AppWidgetManager)this.second, (Context)this.first, localCalendarWidget.settings);
      // refresh again in five hours
      ((Handler)this.third).postDelayed(this, 18000000L);
      return;
    case 1: 
      // All four lists need at least number entries; index i pairs each view in first and third
      // with its name in second and fourth.
      while (i < this.number)
      {
        View localView1 = (View)((ArrayList)this.first).get(i);
        String str1 = (String)((ArrayList)this.second).get(i);
        WeakHashMap localWeakHashMap = ViewRegistry.viewMap;
        TransitionCompat.setTransitionName(localView1, str1);
        TransitionCompat.setTransitionName((View)((ArrayList)this.third).get(i), (String)((ArrayList)this.fourth).get(i));
        i += 1;
      }
      return;
    default: 
      String str2 = (String)this.third;
      ViewGroup localViewGroup = (ViewGroup)this.second;
      Launcher localLauncher = (Launcher)this.fourth;
      // The same tag opens and closes this section, and end is reached even when the package name
      // is null.
      LaunchFlags.begin("anr_recv_notifier_s_p");
      String str3 = (String)this.first;
      // A null package name skips the scan, so no icon changes.
      if (str3 != null)
      {
        int j = localViewGroup.getChildCount();
        while (i < j)
        {
          View localView2 = localViewGroup.getChildAt(i);
          Object localObject = localView2.getTag();
          if ((localObject instanceof ShortcutInfo))
          {
            ShortcutInfo localShortcutInfo = (ShortcutInfo)localObject;
            Intent localIntent = localShortcutInfo.intent;
            if ((localIntent != null) && (localIntent.getComponent() != null))
            {
              String str4 = localIntent.getComponent().getPackageName();
              String str5 = localIntent.getComponent().getClassName();
              // The package must match; an empty class name matches every activity of that
              // package, otherwise the class must match exactly.
              if ((str4.equals(str3)) && ((TextUtils.isEmpty(str2)) || (TextUtils.equals(str2, str5))))
              {
                // A view tagged with ShortcutInfo is cast to BubbleTextView, and the cast throws
                // for any other view type.
                TextView localTextView = (BubbleTextView)localView2;
                long l = localShortcutInfo.container;
                float f;
                if (l == -100L) {
                  f = ThemeUtils.getIconScale(localLauncher);
                } else if (l == -101L) {
                  f = ThemeUtils.getHotseatIconScale(localLauncher);
                } else {
                  f = 1.0F;
                }
                // The same scale f resizes the base icon and is passed with number to createIcon.
                Bitmap localBitmap = BitmapUtils.createIcon(localLauncher, BitmapScaler.scale(localShortcutInfo.getIcon(localLauncher.iconCache), f), this.number, f);
                localTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(localBitmap), null, null);
              }
            }
          }
          i += 1;
        }
      }
      LaunchFlags.end("anr_recv_notifier_s_p", true);
      return;
    }
  }
}
