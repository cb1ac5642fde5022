/*
 * Packs three unrelated jobs into one Runnable, chosen by the type each constructor sets, and the
 * four Object fields hold different arguments for each type. Type 0 refreshes a calendar widget
 * and reschedules itself on the given handler. Type 1 assigns transition names to two parallel
 * sets of views. Type 2 rebuilds the icons of matching shortcuts in a container, between
 * LaunchFlags begin and end calls.
 */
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
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.ShortcutsAndWidgetsContainer;

import java.util.ArrayList;

public final class TaskRunnable
  implements Runnable
{
  /**
   * Set to 0 by the calendar constructor, 1 by the transition-name constructor and 2 by the
   * launcher constructor; run sends any value other than 0 or 1 to the icon branch.
   */
  public final int type;
  public final int number;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  
  /**
   * The four lists are read by index from 0 up to number, so each one needs at least number
   * entries.
   */
  public TaskRunnable(int number, ArrayList views, ArrayList names, ArrayList otherViews, ArrayList otherNames)
  {
    this.type = 1;
    this.number = number;
    this.first = views;
    this.second = names;
    this.third = otherViews;
    this.fourth = otherNames;
  }
  
  /**
   * Here number is passed on as the first argument of widget.update.
   */
  public TaskRunnable(CalendarWidget widget, Context context, AppWidgetManager appWidgetManager, int number, Handler handler)
  {
    this.type = 0;
    this.fourth = widget;
    this.first = context;
    this.second = appWidgetManager;
    this.number = number;
    this.third = handler;
  }
  
  public TaskRunnable(Launcher launcher, String packageName, ShortcutsAndWidgetsContainer container, String className, int number)
  {
    this.type = 2;
    this.fourth = launcher;
    this.first = packageName;
    this.second = container;
    this.third = className;
    this.number = number;
  }
  
  @Override
  public final void run()
  {
    int i = 0;
    switch (this.type)
    {
    case 0: 
      CalendarWidget widget = (CalendarWidget)this.fourth;
      // Reposting this same object makes the refresh repeat for as long as the handler keeps
      // running it.
      widget.update(this.number, (AppWidgetManager)this.second, (Context)this.first, widget.settings);
      // refresh again in five hours
      ((Handler)this.third).postDelayed(this, 18000000L);
      return;
    case 1: 
      while (i < this.number)
      {
        View view = (View)((ArrayList)this.first).get(i);
        String name = (String)((ArrayList)this.second).get(i);
        TransitionCompat.setTransitionName(view, name);
        // Entry i of third takes name i of fourth, in step with the first pair.
        TransitionCompat.setTransitionName((View)((ArrayList)this.third).get(i), (String)((ArrayList)this.fourth).get(i));
        i += 1;
      }
      return;
    default: 
      String className = (String)this.third;
      ViewGroup viewGroup = (ViewGroup)this.second;
      Launcher launcher = (Launcher)this.fourth;
      // end is reached even when packageName is null, so the begin and end calls stay paired
      // unless an exception escapes.
      LaunchFlags.begin("anr_recv_notifier_s_p");
      String packageName = (String)this.first;
      if (packageName != null)
      {
        int count = viewGroup.getChildCount();
        while (i < count)
        {
          View child = viewGroup.getChildAt(i);
          Object tag = child.getTag();
          if ((tag instanceof ShortcutInfo))
          {
            ShortcutInfo info = (ShortcutInfo)tag;
            Intent intent = info.intent;
            if ((intent != null) && (intent.getComponent() != null))
            {
              String childPackage = intent.getComponent().getPackageName();
              String childClass = intent.getComponent().getClassName();
              // An empty or null className matches every shortcut of the package; otherwise the
              // class name must match as well.
              if ((childPackage.equals(packageName)) && ((TextUtils.isEmpty(className)) || (TextUtils.equals(className, childClass))))
              {
                // Assumes any child tagged with a ShortcutInfo is a BubbleTextView, and the new
                // icon replaces its top compound drawable.
                TextView textView = (BubbleTextView)child;
                long container = info.container;
                float scale;
                // Desktop and hotseat icons use their theme scales, and shortcuts in any other
                // container keep scale 1.
                if (container == LauncherModel.CONTAINER_DESKTOP) {
                  scale = ThemeUtils.getIconScale(launcher);
                } else if (container == LauncherModel.CONTAINER_HOTSEAT) {
                  scale = ThemeUtils.getHotseatIconScale(launcher);
                } else {
                  scale = 1.0F;
                }
                // The same scale resizes the base icon and is passed with number to createIcon.
                Bitmap icon = BitmapUtils.createIcon(launcher, BitmapScaler.scale(info.getIcon(launcher.iconCache), scale), this.number, scale);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(icon), null, null);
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
