/*
 * Tests the app picker activity with fake launcher apps. Each app is registered with the shadow
 * package manager and, through a non-public constructor, with the shadow LauncherApps for the
 * current user. open() starts the picker with a title, a maximum count, one filtered package and
 * Delta already selected. It then polls until the activity reports that it has loaded. The tests
 * read the checked cells, the title count and the result intent, and they turn pages with d-pad
 * keys.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teltenia.launcher.cool.R;

import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppSelectItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectAppsActivityTest {

    @Before
    public void installApps() {
        install("com.example.zeta", "Zeta");
        // The label "alpha" is lower case, and the tests expect it sorted after the capitalised
        // labels.
        install("com.example.alpha", "alpha");
        install("com.example.beta", "Beta");
        install("com.example.gamma", "Gamma");
        install("com.example.delta", "Delta");
    }

    @Test
    public void listsUnfilteredAppsSortedOnPagesWithPreselectedChecked() {
        SelectAppsActivity activity = open(2);
        List<CheckedTextView> cells = cells(activity);
        // Five apps minus the filtered Gamma leave four cells.
        assertEquals(4, cells.size());
        // Labels sort in plain character order, upper case first, so "alpha" comes last.
        assertEquals("Beta Delta Zeta alpha", labels(cells, false));
        assertEquals("Delta", labels(cells, true));
        // The title shows the checked count over the listed total: only the preselected Delta is
        // checked, out of four.
        assertEquals("Apps (1/4)", title(activity));
    }

    @Test
    public void tapsToggleWithinMaxCountAndTitleCounts() {
        SelectAppsActivity activity = open(2);
        List<CheckedTextView> cells = cells(activity);
        // With a maximum of 2, checking Beta (cell 0) next to Delta reaches the limit, so the tap
        // on Zeta (cell 2) is refused and Zeta stays unchecked.
        cells.get(0).performClick();
        cells.get(2).performClick();
        assertEquals("Beta Delta", labels(cells, true));
        assertEquals("Apps (2/4)", title(activity));
        // Cell 1 is Delta; tapping a checked cell unchecks it and the count drops.
        cells.get(1).performClick();
        assertEquals("Beta", labels(cells, true));
        assertEquals("Apps (1/4)", title(activity));
    }

    @Test
    public void okReturnsCheckedAppsAndCancelReturnsNothing() {
        SelectAppsActivity activity = open(3);
        // Cell 3 is alpha, the last in sort order.
        cells(activity).get(3).performClick();
        activity.findViewById(R.id.app_select_ok).performClick();
        // The picker reports result code 1 on OK.
        assertEquals(1, shadowOf(activity).getResultCode());
        ArrayList<AppSelectItem> result =
                shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_selected");
        // The result lists the preselected Delta first, then alpha, which was tapped.
        assertEquals(2, result.size());
        assertEquals("com.example.delta", result.get(0).getPackageName());
        assertEquals("com.example.alpha", result.get(1).getPackageName());

        SelectAppsActivity other = open(3);
        // Cancel finishes with RESULT_CANCELED and no result intent.
        other.findViewById(R.id.app_select_cancel).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertNull(shadowOf(other).getResultIntent());
    }

    @Test
    public void dpadTurnsThePagesAndStopsAtTheFirstAndLast() {
        for (int i = 10; i < 30; i++) {
            install("com.example.app" + i, "App" + i); // pages: App10..App29, then Beta Delta Zeta alpha
        }
        // 24 apps are listed (Gamma is filtered out), split over two pages with Zeta on the
        // second.
        SelectAppsActivity activity = open(3);
        ViewPager2 pager = activity.findViewById(R.id.select_app_vp);
        CheckedTextView zeta = null;
        // Looks for Zeta among all cells the pager has created, before turning to its page; the
        // later calls on zeta need it found here.
        for (CheckedTextView cell : cells(activity)) {
            zeta = cell.getText().toString().equals("Zeta") ? cell : zeta;
        }
        // Left on the first page stays at 0, and right on the last page stays at 1.
        assertEquals(0, turn(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(1, turn(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        int[] at = new int[2];
        zeta.getLocationInWindow(at);
        // After the turn, Zeta's x position in the window lies within the pager's width, so it is
        // on screen.
        assertTrue(at[0] >= 0 && at[0] < pager.getWidth());
        zeta.performClick();
        // Two checked (Delta and Zeta) out of the 24 listed.
        assertEquals("Apps (2/24)", title(activity));
        assertEquals(1, turn(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0, turn(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        activity.findViewById(R.id.app_select_ok).performClick();
        ArrayList<AppSelectItem> result =
                shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_selected");
        // Index 0 is the preselected Delta, so the tapped Zeta comes second.
        assertEquals("com.example.zeta", result.get(1).getPackageName());
    }

    /** Presses the key on the picker and lets the page settle; returns the page then shown. */
    private static int turn(SelectAppsActivity activity, int key) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // Idles a simulated second so the page change settles before getCurrentItem is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((ViewPager2) activity.findViewById(R.id.select_app_vp)).getCurrentItem();
    }

    @Test
    @Config(qualifiers = "w320dp-h90dp")
    public void rowFittingEndsOnAShortWindow() {
        SelectAppsActivity activity = open(2);
        assertEquals(1, activity.getRowCount());
    }

    private static SelectAppsActivity open(int max) {
        ArrayList<AppSelectItem> pre = new ArrayList<>();
        // Delta is passed in as already selected.
        pre.add(new AppSelectItem("com.example.delta", 0, "Delta", null, true, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class)
                .putExtra("extra_title", "Apps")
                .putExtra("extra_max_count", max)
                .putExtra("extra_filter_pkgs", "com.example.gamma")
                .putParcelableArrayListExtra("extra_selected", pre);
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, until the background app
        // load has finished; it does not fail on timeout.
        for (int i = 0; i < 500 && !activity.getLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<CheckedTextView> cells(Activity activity) {
        List<CheckedTextView> out = new ArrayList<>();
        collect(activity.findViewById(R.id.select_app_vp), out);
        return out;
    }

    /**
     * Depth-first and in child order, so cells come out in the order their containers hold them.
     */
    private static void collect(View view, List<CheckedTextView> out) {
        if (view instanceof CheckedTextView) {
            out.add((CheckedTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String labels(List<CheckedTextView> cells, boolean checkedOnly) {
        StringBuilder sb = new StringBuilder();
        for (CheckedTextView cell : cells) {
            if (!checkedOnly || cell.isChecked()) {
                // Joins the labels with single spaces, with no space before the first.
                sb.append(sb.length() == 0 ? "" : " ").append(cell.getText());
            }
        }
        return sb.toString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.app_select_title)).getText().toString();
    }

    private static void install(String pkg, String label) {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = app;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        // LauncherActivityInfo is built by reflection through its non-public constructor, with a
        // LauncherActivityInfoInternal that wraps the activity info for the current user.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class,
                        new LauncherActivityInfoInternal(info, null, Process.myUserHandle())));
        // Registering under Process.myUserHandle() makes the app visible to launcher queries for
        // the running user.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }
}
