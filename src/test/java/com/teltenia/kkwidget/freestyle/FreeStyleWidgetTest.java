/*
 * Tests the two free-style widget screens. The style picker passes the chosen style to the
 * settings screen for a result, then broadcasts a create request to the launcher package. The
 * settings screen redraws a live preview from its controls and, on OK, writes every choice to
 * free_style_share_pre under keys prefixed with the widget id. Three launchable fake apps are
 * installed before each test so the widget has apps to show.
 */
package com.teltenia.kkwidget.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;


import com.teltenia.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.teltenia.kkwidget.freestyle.util.FreeStyleSettings;
import com.teltenia.launcher.cool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics are needed so that drawn previews produce comparable pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeStyleWidgetTest {

    /**
     * Set before each test, so the helpers use the current test's application.
     */
    private Application app;

    @Before
    public void installApps() {
        app = RuntimeEnvironment.getApplication();
        // Each package gets a Main activity with a MAIN/LAUNCHER filter, so a package-manager
        // query for launcher activities returns it.
        for (String pkg : new String[] {"com.example.mail", "com.example.maps", "com.example.music"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        }
    }

    /**
     * Renders a view at its laid-out size so two states of the preview can be compared pixel by
     * pixel. The view must already have a nonzero size, because createBitmap rejects zero.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void selectingHeartCreatesTheWidgetAfterSettingsOk() {
        // Widget id 5 is also the request code and the key of the stored switch pattern, and the
        // drop flag must reach the create broadcast unchanged.
        Intent start = new Intent(app, FreeStyleSelectStyleActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5).putExtra("extra_is_drop_widget", true);
        Activity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, start).setup().get();
        select.findViewById(R.id.heart_style).performClick();

        // Tapping heart starts the settings screen for a result; heart is style 1.
        ShadowActivity.IntentForResult forResult = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(5, forResult.requestCode);
        assertEquals(1, forResult.intent.getIntExtra("widget_style", -1));
        Activity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, forResult.intent).setup().get();
        setting.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // OK stores 102 for style 1, and the second test stores 101 for style 0, so the stored
        // pattern is 101 plus the style index.
        assertEquals(102, FreeStyleSettings.getSwitchPattern(app, 5));

        // Only after the picker receives RESULT_OK does it send the create broadcast, addressed to
        // the launcher package, and finish.
        shadowOf(select).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent create = sent.get(sent.size() - 1);
        assertEquals("com.teltenia.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE", create.getAction());
        // An explicit package limits delivery to that one app.
        assertEquals("com.teltenia.launcher.cool", create.getPackage());
        assertEquals(5, create.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(create.getBooleanExtra("extra_is_drop_widget", false));
        assertTrue(select.isFinishing());
    }

    @Test
    public void settingsChangeThePreviewAndAreSavedAndReloaded() {
        Intent edit = new Intent(app, FreeStyleSettingActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7).putExtra("widget_style", 0);
        // visible() attaches the window, so views are laid out and have sizes for draw and
        // getWidth.
        Activity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, edit).setup().visible().get();
        View shape = setting.findViewById(R.id.shape);
        View widget = setting.findViewById(R.id.widget);

        // A snapshot of the shape before any change, as the baseline.
        Bitmap before = draw(shape);
        ((SeekBar) setting.findViewById(R.id.application_count)).setProgress(2);
        // Moving the app-count bar to 2 changes what the preview draws.
        Bitmap counted = draw(shape);
        assertFalse(before.sameAs(counted));
        ((CheckBox) setting.findViewById(R.id.show_applicationname)).setChecked(false);
        // Unchecking the app name changes the preview again.
        assertFalse(counted.sameAs(draw(shape)));
        int width = widget.getLayoutParams().width, height = widget.getLayoutParams().height;
        ((SeekBar) setting.findViewById(R.id.column_size)).setProgress(1);
        ((SeekBar) setting.findViewById(R.id.row_size)).setProgress(0);
        // Column bar 1 and row bar 0 scale the widget to 3/4 of its starting width and 2/4 of its
        // starting height. The stored column and row sizes are 3 and 2, so each bar shows progress
        // plus 2 cells out of a starting 4. The tolerance of 1 covers integer rounding.
        assertEquals(width * 3 / 4, widget.getLayoutParams().width, 1);
        assertEquals(height * 2 / 4, widget.getLayoutParams().height, 1);
        ((SeekBar) setting.findViewById(R.id.widget_size)).setProgress(45);
        // Layout after the size-bar change is pending, and idling lets measure and layout run. Bar
        // value 45 is stored as 75 and the shape becomes 0.75 of the widget's width, so the size
        // is progress plus 30 percent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0.75f * widget.getWidth(), shape.getWidth(), 1);

        // An app picked elsewhere reaches the open screen through the setting-change broadcast.
        ArrayList<FreeStyleAppInfo> picked = FreeStyleSettings.getApps(app, 7, false);
        // Removing the first of the three apps from storage while the screen is open tests the
        // reload. The broadcast for widget 7 makes the screen reload the list, so OK saves the two
        // remaining apps rather than the list it loaded at start.
        picked.remove(0);
        FreeStyleSettings.saveApps(app, 7, picked, true);
        app.sendBroadcast(new Intent("com.teltenia.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE").putExtra("intent_widget_id", 7));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        setting.findViewById(R.id.ok).performClick();

        SharedPreferences prefs = app.getSharedPreferences("free_style_share_pre", Context.MODE_PRIVATE);
        // Style 0 gives 101, by the same rule as the heart test.
        assertEquals(101, prefs.getInt("7free_style_switch_pattern", 0));
        // App-count bar 2 is saved as 8, so the stored count is progress plus 6.
        assertEquals(8, prefs.getInt("7free_style_apps_count", 0));
        assertEquals(75, prefs.getInt("7free_style_layout_size", 0));
        // The default of true makes the assert fail if the flag was never saved.
        assertFalse(prefs.getBoolean("7free_style_enable_app_title", true));
        assertEquals(3, prefs.getInt("7free_style_grid_column_size", 0));
        assertEquals(2, prefs.getInt("7free_style_grid_row_size", 0));
        assertEquals(2, FreeStyleSettings.getApps(app, 7, false).size());
        // OK ends with a widget-change broadcast that carries the id as intent_widget_id.
        Intent change = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.teltenia.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE", change.getAction());
        assertEquals(7, change.getIntExtra("intent_widget_id", -1));

        // A new screen built from the same intent reads the stored values back into its controls,
        // undoing each offset: 8 back to 2, 75 to 45, 3 to 1 and 2 to 0.
        Activity reopened = Robolectric.buildActivity(FreeStyleSettingActivity.class, edit).setup().get();
        assertEquals(2, ((SeekBar) reopened.findViewById(R.id.application_count)).getProgress());
        assertEquals(45, ((SeekBar) reopened.findViewById(R.id.widget_size)).getProgress());
        assertEquals(1, ((SeekBar) reopened.findViewById(R.id.column_size)).getProgress());
        assertEquals(0, ((SeekBar) reopened.findViewById(R.id.row_size)).getProgress());
        assertFalse(((CheckBox) reopened.findViewById(R.id.show_applicationname)).isChecked());
    }
}
