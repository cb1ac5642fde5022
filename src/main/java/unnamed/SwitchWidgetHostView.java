/*
 * A widget host view that shows four quick switches plus a "more" button. populateSwitches reads
 * the switch names saved for viewId and inflates a switch group with viewId as its id. It then
 * tints the group's background for dark themes, binds a SwitchItem to each of the four slots, and
 * replaces whatever the container held. Attaching registers the update receiver; detaching
 * releases the four switch views and unregisters the receiver. For detach to work,
 * populateSwitches must have run, and container, viewId and updateReceiver must be set, before the
 * view leaves the window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.teltenia.launcher.LauncherKKWidgetHostView;
import com.teltenia.launcher.cool.R;
import com.teltenia.switchwidget.SwitchViewImageView;

import java.util.ArrayList;

public final class SwitchWidgetHostView extends LauncherKKWidgetHostView {

    public ViewGroup container;
    public ArrayList switchNames;
    public SwitchUpdateReceiver updateReceiver;
    public int viewId;

    public SwitchWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return null;
    }

    public final void populateSwitches() {
        ViewGroup viewGroup = container;
        Context context = getContext();
        // At least four names are needed, since fewer throws IndexOutOfBoundsException at get(3).
        // Name order maps to slots 1 to 4.
        this.switchNames = WidgetPrefs.getSwitchNames(viewId, context);
        View group = View.inflate(context, R.layout.switchwidget_switchgroup, (ViewGroup) null);
        // The group takes viewId as its id, so onDetachedFromWindow can find it again with
        // findViewById.
        group.setId(viewId);
        String themeStyle = SettingsUtils.getThemeStyle(context);
        // Only the "black" and "dark" styles get the tinted background; other styles keep the
        // layout's own.
        if (themeStyle.equals("black") || themeStyle.equals("dark")) {
            LinearLayout linearLayout = (LinearLayout) group.findViewById(R.id.switcher_background);
            Resources resources = getResources();
            Resources.Theme theme = context.getTheme();
            Drawable drawable = resources.getDrawable(R.drawable.switcher_widget_bg, theme);
            int color = getResources().getColor(R.color.dark_mode_background);
            Drawable wrapped = DrawableCompat.wrap(drawable);
            // mutate gives the drawable its own state, so the tint does not spread to other users
            // of the same resource.
            wrapped.mutate();
            wrapped.setTint(color);
            linearLayout.setBackground(drawable);
        }
        // The context must be an Activity; a host built with any other context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        SwitchItem item1 = TemplateLoader.getSwitchItem(activity, (String) switchNames.get(0));
        SwitchItem item2 = TemplateLoader.getSwitchItem(activity, (String) switchNames.get(1));
        SwitchItem item3 = TemplateLoader.getSwitchItem(activity, (String) switchNames.get(2));
        SwitchItem item4 = TemplateLoader.getSwitchItem(activity, (String) switchNames.get(3));
        SwitchViewImageView switchViewImageView = (SwitchViewImageView) group.findViewById(R.id.position_1);
        SwitchViewImageView switchViewImageView2 = (SwitchViewImageView) group.findViewById(R.id.position_2);
        SwitchViewImageView switchViewImageView3 = (SwitchViewImageView) group.findViewById(R.id.position_3);
        SwitchViewImageView switchViewImageView4 = (SwitchViewImageView) group.findViewById(R.id.position_4);
        group.findViewById(R.id.more).setOnClickListener(new ActionClickListener(23, this, context));
        switchViewImageView.setTemplate(item1);
        switchViewImageView2.setTemplate(item2);
        switchViewImageView3.setTemplate(item3);
        switchViewImageView4.setTemplate(item4);
        // Replaces any earlier group, so the container holds exactly one.
        viewGroup.removeAllViews();
        viewGroup.addView(group);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered as not exported, so only broadcasts from this app or the system reach the
        // receiver.
        ReceiverUtils.registerReceiver(getContext(), updateReceiver, new IntentFilter("com.teltenia.switchwidget.ACTION_SWITCH_WIDGET_UPDATE"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = getContext();
        // Relies on the group id set in populateSwitches. Without a prior populate, findViewById
        // returns null and the next line throws.
        View group = findViewById(viewId);
        SwitchViewImageView switchViewImageView = (SwitchViewImageView) group.findViewById(R.id.position_1);
        SwitchViewImageView switchViewImageView2 = (SwitchViewImageView) group.findViewById(R.id.position_2);
        SwitchViewImageView switchViewImageView3 = (SwitchViewImageView) group.findViewById(R.id.position_3);
        SwitchViewImageView switchViewImageView4 = (SwitchViewImageView) group.findViewById(R.id.position_4);
        // Each slot is released before the widget-wide receiver is unregistered.
        switchViewImageView.release();
        switchViewImageView2.release();
        switchViewImageView3.release();
        switchViewImageView4.release();
        if (updateReceiver != null) {
            try {
                // Unregister failures are swallowed. The field is kept, so that the next attach
                // registers the same receiver again.
                context.unregisterReceiver(updateReceiver);
            } catch (Exception unused) {
            }
        }
    }
}
