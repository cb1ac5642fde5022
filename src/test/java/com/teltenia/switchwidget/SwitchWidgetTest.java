package com.teltenia.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.teltenia.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    @Test
    public void wifiTileTogglesAndShowsTheNewState() {
        SwitchWidgetActivity activity = Robolectric.setupActivity(SwitchWidgetActivity.class);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        SwitchViewImageView tile = activity.findViewById(R.id.position_1);
        assertEquals(R.drawable.switch_wifi_on, shadowOf(tile.getDrawable()).getCreatedFromResId());

        tile.performClick();
        assertFalse(wifi.isWifiEnabled());
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.switch_wifi_off, shadowOf(tile.getDrawable()).getCreatedFromResId());
    }
}
