/*
 * Robolectric tests for the library panel that opens when the workspace is dragged sideways. Each
 * test starts a Launcher and builds horizontal drags from synthetic touch events, then checks the
 * panel's visibility, translation and alpha, along with the workspace alpha. Further checks cover
 * a slow short drag, the preference that turns the pull off, the dim colour shown when blur is on,
 * and the sliding menu staying off once the library has been used.
 */
package com.teltenia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.teltenia.launcher.Launcher;
import com.teltenia.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LibraryControllerTest {

    private Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** A drag across the workspace, dispatched to the launcher's root view, from and to fractions of its width. */
    private void drag(Launcher launcher, float from, float to, int stepMs) {
        View root = launcher.getWindow().getDecorView();
        // The y coordinate is the workspace's vertical middle in window coordinates; x is taken as
        // a plain fraction of the workspace width.
        int[] at = new int[2];
        launcher.workspace.getLocationInWindow(at);
        float w = launcher.workspace.getWidth(), y = at[1] + launcher.workspace.getHeight() / 2f;
        // All events share t0 as their down time, so the framework treats them as one gesture.
        long t0 = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, from * w, y, 0));
        // Ten steps, each preceded by stepMs of looper time, so stepMs sets the speed: 0.9 to 0.1
        // at 10 ms covers 0.8 of the width in 100 ms; step i lands at from plus (to minus from)
        // times i over 10, so step 5 of that drag sits at 0.5, and step 10 is the ACTION_UP at to.
        for (int i = 1; i <= 10; i++) {
            shadowOf(launcher.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            float x = (from + (to - from) * i / 10) * w;
            int action = i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), action, x, y, 0));
        }
        // The extra 500 ms lets any settle animation finish before the caller asserts.
        shadowOf(launcher.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pullingLeftOpensTheLibraryAndPullingRightClosesIt() {
        Launcher launcher = start();
        View library = launcher.appsCustomizeTabHost;

        drag(launcher, 0.9f, 0.1f, 10);
        assertEquals(View.VISIBLE, library.getVisibility());
        // Fully open means no horizontal offset, a fully opaque panel and a fully transparent
        // workspace; closing moves the panel back out by scrollShiftRange.
        assertEquals(0f, library.getTranslationX(), 0.5f);
        assertEquals(1f, library.getAlpha(), 0.01f);
        assertEquals(0f, launcher.workspace.getAlpha(), 0.01f);

        drag(launcher, 0.1f, 0.9f, 10);
        assertEquals(View.INVISIBLE, library.getVisibility());
        assertEquals(launcher.getDeviceProfile().scrollShiftRange, library.getTranslationX(), 0.5f);
        assertEquals(1f, launcher.workspace.getAlpha(), 0.01f);
    }

    @Test
    public void aSlowShortPullSnapsBackAndTheSettingTurnsThePullOff() {
        Launcher launcher = start();
        View library = launcher.appsCustomizeTabHost;

        // Covers only 0.15 of the width over about 400 ms, which is expected to snap back with the
        // panel still offset by scrollShiftRange.
        drag(launcher, 0.9f, 0.75f, 40);
        assertTrue(library.getVisibility() != View.VISIBLE);
        assertEquals(launcher.getDeviceProfile().scrollShiftRange, library.getTranslationX(), 0.5f);

        // commit writes the value synchronously, so the next drag already sees the pull turned
        // off.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_app_library_enable", false).commit();
        drag(launcher, 0.9f, 0.1f, 10);
        assertTrue(library.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theBlurDimStaysWhileOpenAndClosingLeavesTheSlidingMenuOff() {
        Launcher launcher = start();
        // Sets the controller's blur flag directly so the dim view is used on open.
        launcher.libraryController.mAllAppsBlur = true;
        drag(launcher, 0.9f, 0.1f, 10);
        // no wallpaper blur: black at alpha 160
        assertEquals(0xA0000000, ((ColorDrawable) LibraryController.getBlurView(launcher.libraryController).getBackground()).getColor());
        drag(launcher, 0.1f, 0.9f, 10);

        // the sliding menu is not in use: opening the library turns it off, and closing leaves it off
        launcher.showAllApps(true, true);
        drag(launcher, 0.1f, 0.9f, 10);
        assertEquals(View.INVISIBLE, launcher.appsCustomizeTabHost.getVisibility());
        // The helper's slidingMenu is cast to SlidingMenu to read its enabled flag.
        assertFalse(((SlidingMenu) launcher.slidingHelper.slidingMenu).slidingEnabled);
    }
}
