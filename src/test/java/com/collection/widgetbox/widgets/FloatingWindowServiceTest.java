/*
 * Robolectric tests that create FloatingWindowService and check its overlay windows. They cover
 * the size, position, colour, decoration and shape read from SharedPreferences at start, and the
 * same settings changed later by broadcasts. They also cover battery and playback updates, media
 * buttons, a decoration picked in IslandSettingsActivity, the swap between message and music
 * windows, and cleanup on destroy. Each test drives the service through start(), send() and
 * idle(), then reads its fields and each view's WindowManager.LayoutParams.
 */
package com.collection.widgetbox.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.collection.dalnorio.IslandSettingsActivity;
import com.teltenia.launcher.cool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.BatteryReceiver;
import unnamed.EventCenter;
import unnamed.IslandSettingsReceiver;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FloatingWindowService> controller;
    private FloatingWindowService service;

    /**
     * AppInfo.apps is static and outlives each test, so it is emptied first; the first test
     * expects exactly one entry.
     */
    @Before
    public void clearLists() {
        AppInfo.apps.clear();
    }

    private FloatingWindowService start() {
        // create() runs onCreate only; no start command is sent.
        controller = Robolectric.buildService(FloatingWindowService.class).create();
        service = controller.get();
        idle();
        return service;
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(Intent intent) {
        // Broadcast delivery is queued on the main looper, so idle() is what hands the intent to
        // the receivers.
        app.sendBroadcast(intent);
        idle();
    }

    private WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    private void prefs(String file, String key, int value) {
        // commit() stores the value before start(), so onCreate reads it.
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    @Test
    public void startShowsTheIslandFromPrefs() throws Exception {
        prefs("AdjustView", "widthValue", 40);
        prefs("AdjustView", "heightValue", 100);
        prefs("AdjustView", "xValue", 100);
        prefs("AdjustView", "yValue", 10);
        prefs("IslandColorView", "color", Color.RED);
        prefs("DecorationView", "decoration", 4);
        prefs("DecorationView", "decorationId", R.array.decoration_4);
        // Only the second package is installed, so the unknown one must be skipped and
        // AppInfo.apps must end with one app.
        app.getSharedPreferences("app_notification", Context.MODE_PRIVATE).edit()
                .putString("select_apps", "not.installed;" + app.getPackageName()).commit();
        FloatingWindowService s = start();

        WindowManager.LayoutParams p = params(s.rootView);
        assertTrue(s.rootView.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, p.type);
        // Width is a percentage and height a per-mille value: on a 1080x2400 screen they give 432
        // px and 240 px.
        assertEquals(s.screenWidth * 40 / 100, p.width);
        assertEquals(s.screenHeight * 100 / 1000, p.height);
        // x and y are percentages of the space left beside the window. x 100 puts the window flush
        // right at 1080-432 = 648, and y 10 gives (2400-240)/10 = 216.
        assertEquals(s.screenWidth - p.width, p.x);
        assertEquals((s.screenHeight - p.height) / 10, p.y);
        assertEquals(Color.RED, ((GradientDrawable) s.normalShape.getBackground()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, s.bottomDecoration1.getVisibility());
        assertEquals(1, s.bottomDecoration1.getChildCount());
        assertEquals(350, s.islandHeight);

        // Polls for up to 5 s of uptime, 20 ms at a time, draining the main looper each round
        // until AppInfo.apps gains an entry.
        for (long end = SystemClock.uptimeMillis() + 5000; AppInfo.apps.isEmpty() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, AppInfo.apps.size());
        // The title view shows this app's label, since this app is the one selected package that
        // is installed.
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(), s.wechatTitle.getText().toString());
    }

    @Test
    public void topDecorationAndShapeMaskBuildWithoutCrashing() {
        prefs("DecorationView", "decoration", 1);
        prefs("DecorationView", "decorationId", R.array.decoration_1);
        prefs("ShapeView", "shape", R.drawable.decoration_preview_3);
        FloatingWindowService s = start();
        // Decoration 1 gives a shorter island, 200, than decoration 4's 350.
        assertEquals(200, s.islandHeight);
        assertEquals(1, s.topDecoration.getChildCount());
        // With a shape set, the root gets a bitmap background, the plain shape view is hidden and
        // the window is made square.
        assertTrue(s.rootView.getBackground() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, s.normalShape.getVisibility());
        assertEquals(params(s.rootView).width, params(s.rootView).height);
    }

    @Test
    public void broadcastsChangeTheWindow() {
        FloatingWindowService s = start();
        send(new Intent("ColorValue").putExtra("color", Color.BLUE));
        // The colour broadcast recolours contentLayout, which is a different view from the
        // normalShape that the saved colour sets at start.
        assertEquals(Color.BLUE, ((GradientDrawable) s.contentLayout.getBackground()).getColor().getDefaultColor());

        send(new Intent("SeekBarValues").putExtra("widthValue", 80).putExtra("heightValue", 200).putExtra("xValue", 0).putExtra("yValue", 50));
        WindowManager.LayoutParams p = params(s.rootView);
        assertEquals(s.screenWidth * 80 / 100, p.width);
        assertEquals(s.screenHeight * 200 / 1000, p.height);
        assertEquals(0, p.x);
        // y 50 is half of the free height, so the window is centred vertically; x 0 puts it at the
        // left edge.
        assertEquals((s.screenHeight - p.height) / 2, p.y);

        send(new Intent("ShapeValue").putExtra("shape", R.drawable.decoration_preview_3));
        assertTrue(s.rootView.getBackground() instanceof BitmapDrawable);
        assertEquals(p.width, p.height);
        // Shape 0 drops the mask and shows the plain shape again.
        send(new Intent("ShapeValue").putExtra("shape", 0));
        assertEquals(View.VISIBLE, s.normalShape.getVisibility());

        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, 1));
        // Level 40 of scale 50 is shown as 40*100/50 = 80%. Plugged 1 makes the status text read
        // charging.
        assertEquals("80%", s.batteryText.getText().toString());
        assertEquals(app.getString(R.string.island_charging), s.batteryStatus.getText().toString());
        // The battery update is also what attaches the message window, which is why later tests
        // send one.
        assertTrue(s.messageView.isAttachedToWindow());

        send(new Intent("PLAYBACK_STATE_CHANGED").putExtra("playing", true).putExtra("title", "Song").putExtra("artist", "Singer"));
        assertEquals("Song", s.musicText.getText().toString());
        assertEquals(View.VISIBLE, s.musicLayout.getVisibility());
        assertEquals(View.GONE, s.playButton.getVisibility());

        // performClick runs each listener even though playButton is GONE, so all four buttons are
        // exercised in order.
        s.playButton.performClick();
        s.pauseButton.performClick();
        s.previousButton.performClick();
        s.nextButton.performClick();
        List<Integer> codes = new ArrayList<>();
        for (KeyEvent e : shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents()) {
            // Only ACTION_DOWN events are kept, so each click counts once whatever up events are
            // also dispatched.
            if (e.getAction() == KeyEvent.ACTION_DOWN) codes.add(e.getKeyCode());
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT), codes);
    }

    @Test
    public void pickingADecorationSavesItAndTheOverlayShowsIt() {
        FloatingWindowService s = start();
        // Robolectric only records the startService call, so the overlay being checked stays the
        // instance from start().
        IslandSettingsActivity activity = Robolectric.setupActivity(IslandSettingsActivity.class);
        assertEquals(FloatingWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child 4 of the list is decoration 4. The pick is saved to prefs and reaches the running
        // service without a restart.
        list.getChildAt(4).performClick();
        idle();
        assertEquals(4, app.getSharedPreferences("DecorationView", Context.MODE_PRIVATE).getInt("decoration", -1));
        assertEquals(R.array.decoration_4, app.getSharedPreferences("DecorationView", Context.MODE_PRIVATE).getInt("decorationId", -1));
        assertEquals(View.VISIBLE, s.bottomDecoration1.getVisibility());
        assertEquals(1, s.bottomDecoration1.getChildCount());
        assertTrue(s.messageView.isAttachedToWindow());
        // The message window takes the island height that decoration 4 sets.
        assertEquals(350, params(s.messageView).height);

        // Child 0 clears the bottom decoration, both hiding it and emptying it.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(View.GONE, s.bottomDecoration1.getVisibility());
        assertEquals(0, s.bottomDecoration1.getChildCount());
    }

    @Test
    public void clicksSwapMessageAndMusicViews() {
        FloatingWindowService s = start();
        // Battery level 50 serves only to attach messageView before it is clicked.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50));
        s.messageView.performClick();
        idle();
        assertTrue(s.musicView.isAttachedToWindow());
        assertFalse(s.messageView.isAttachedToWindow());
        // Each click detaches one window and attaches the other. The music window is 800x450 and
        // the message window is 500 wide.
        assertEquals(800, params(s.musicView).width);
        assertEquals(450, params(s.musicView).height);
        s.musicView.performClick();
        idle();
        assertTrue(s.messageView.isAttachedToWindow());
        assertFalse(s.musicView.isAttachedToWindow());
        assertEquals(500, params(s.messageView).width);
    }

    @Test
    public void stoppingRemovesTheWindowAndReceivers() {
        FloatingWindowService s = start();
        // Sent so that messageView is attached and destroy must remove it as well.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50));
        controller.destroy();
        idle();
        assertFalse(s.rootView.isAttachedToWindow());
        assertFalse(s.messageView.isAttachedToWindow());
        // No registered receiver may still be an IslandSettingsReceiver or a BatteryReceiver once
        // the service is gone.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver instanceof IslandSettingsReceiver || w.broadcastReceiver instanceof BatteryReceiver);
        }
        // EventCenter is a singleton, so observers left in its lists would outlive the service;
        // both must be removed.
        assertFalse(EventCenter.getInstance().primaryObservers.contains(s.layoutObserver));
        assertFalse(EventCenter.getInstance().secondaryObservers.contains(s.paramsObserver));
    }
}
