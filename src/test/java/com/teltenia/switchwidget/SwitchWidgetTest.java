/*
 * Exercises the switch widget through its host activity. Tiles are image views whose drawable
 * resource is read back through Robolectric's shadows. State changes reach the widget only by
 * broadcast, so each test sends the broadcast itself and idles the main looper before checking,
 * which lets the receiver run first.
 */
package com.teltenia.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    @Test
    public void wifiTileTogglesAndShowsTheNewState() {
        SwitchWidgetActivity activity = Robolectric.setupActivity(SwitchWidgetActivity.class);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        SwitchViewImageView tile = activity.findViewById(R.id.position_1);
        // The test expects Wi-Fi to start enabled, so the first tile shows its on drawable.
        assertEquals(R.drawable.switch_wifi_on, shadowOf(tile.getDrawable()).getCreatedFromResId());

        // The click changes the Wi-Fi setting; the drawable is checked only after the state-change
        // broadcast has been delivered.
        tile.performClick();
        assertFalse(wifi.isWifiEnabled());
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.switch_wifi_off, shadowOf(tile.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aWidgetAttachedAgainStillTakesUpdates() {
        SwitchWidgetActivity activity = Robolectric.setupActivity(SwitchWidgetActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View widget = content.getChildAt(0);
        // Detaches and reattaches the widget's root view; the update broadcast sent afterwards
        // must still reach it and lay it out again.
        content.removeView(widget);
        content.addView(widget);
        // Keeps the view with id 1 as it is before the update, so the assert can compare it by
        // identity afterwards.
        View group = activity.findViewById(1);
        activity.sendBroadcast(new Intent("com.teltenia.switchwidget.ACTION_SWITCH_WIDGET_UPDATE"));
        ShadowLooper.idleMainLooper();
        assertNotSame(group, activity.findViewById(1)); // the switches were laid out anew
    }

    @Test
    public void savedNamesPickTheTilesOnADarkTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // The dark theme is chosen through the "theme_style" entry in the default preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_style", "dark").commit();
        // "switch_names_1" lists tile names separated by semicolons; with two names, position 1
        // shows the data tile and position 3 is expected to be invisible.
        context.getSharedPreferences("switch_widget", Context.MODE_PRIVATE).edit()
                .putString("switch_names_1", "data;wifi").commit();
        SwitchWidgetActivity activity = Robolectric.setupActivity(SwitchWidgetActivity.class);
        SwitchViewImageView first = activity.findViewById(R.id.position_1);
        assertEquals(R.drawable.switch_data_on, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.position_3).getVisibility());
    }
}
