/*
 * Robolectric tests of a Launcher applying widgets and a theme. apply() is the shared path: it
 * posts a WidgetApplyInfo to the launcher's widgetApplyInfo, idles the main looper, and returns
 * the newest child of the last workspace page. Tests then check that view's fields and tag, its
 * favorites row, the intents and dialogs its taps give, and stored preferences. One test builds a
 * second Launcher to check that stored widgets come back in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.AlarmClock;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.teltenia.launcher.CellLayout;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.LauncherAppState;
import com.welrovan.lib.theme.widget.model.WidgetApplyInfo;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WidgetApplyTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own launcher.
     */
    private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

    private View apply(String name, String type) {
        // The 4 and 2 come back later as the widget's spanX and spanY, shown as 4x2.
        launcher.widgetApplyInfo.setValue(new WidgetApplyInfo(null, name, type, 4, 2));
        // The page is read only after queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(launcher.workspace.getPageCount() - 1);
        // The newest child of the last page is taken as the widget that was just applied.
        return page.getShortcutsAndWidgets().getChildAt(page.getShortcutsAndWidgets().getChildCount() - 1);
    }

    @Test
    public void appliedClockIsBoundByNameAndStored() {
        ClockWidgetView clock = (ClockWidgetView) apply("Clock3", "clock");
        // The style number is expected to come from the name, so Clock3 gives style 3.
        assertEquals(3, clock.clockStyle);
        WidgetItemInfo info = (WidgetItemInfo) clock.getTag();
        assertEquals(4, info.spanX);
        // The hour view is expected to show the current hour on a 24-hour clock with two digits,
        // so nine in the morning reads 09.
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), clock.hourView.getText().toString());
        // The tag's id is the key of the widget's row in favorites.
        try (Cursor c = LauncherAppState.launcherProvider.getReadableDatabase().rawQuery(
                "SELECT itemType, container, cellX, cellY, title FROM favorites WHERE _id = ?", new String[] {String.valueOf(info.id)})) {
            assertTrue(c.moveToFirst());
            assertEquals(5, c.getInt(0));
            assertEquals(-100, c.getInt(1));
            assertEquals("Clock3", c.getString(4));
        }
    }

    @Test
    public void tapsOpenTheClockAppAndPutAnAppOnADialSlot() {
        ComponentName mail = new ComponentName("fake.mail", "fake.Main");
        // A single launcher activity labelled Mail is registered, so the picker dialog below is
        // expected to list it first.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(mail).nonLocalizedLabel = "Mail";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(mail, filter);
        } catch (Exception e) {
            // Any exception from registering the filter fails the test.
            throw new AssertionError(e);
        }
        apply("Clock1", "clock").performClick();
        // A tap on the Clock1 face is expected to open the alarms screen.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
        ClockWidgetView clock = (ClockWidgetView) apply("Clock22", "clock");
        clock.numberViews[2].performClick();
        // A tap on dial slot 2 of Clock22 is expected to start nothing and open a picker dialog
        // instead.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // This picks the first entry, which is the Mail app registered above.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, clock.avatarViews[2].getVisibility());
        assertEquals(View.GONE, clock.numberViews[2].getVisibility());
        // The chosen app is expected under app_component_3 for slot index 2, so the keys count
        // slots from 1.
        assertEquals(mail.flattenToString(), launcher.getSharedPreferences("OSClockWidget_App_Icons", 0).getString("app_component_3", null));
    }

    @Test
    public void appliedCalendarShowsTheMonthGrid() {
        CalendarWidget2 calendar = (CalendarWidget2) apply("Calendar4", "calendar");
        Calendar now = Calendar.getInstance();
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.daysInMonth);
        now.set(Calendar.DAY_OF_MONTH, 1);
        // The grid holds leading blanks equal to the weekday of the 1st minus one (Sunday is 1),
        // then one cell per day. For example, a 30-day month that starts on Wednesday (4) gives 3
        // + 30 = 33 cells.
        assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1 + calendar.daysInMonth, calendar.dateGrid.getAdapter().getCount());
        CalendarWidget2 five = (CalendarWidget2) apply("Calendar5", "calendar");
        // Calendar5 is expected to show the year, a slash, and the month counted from 1 with two
        // digits.
        assertEquals(String.format("%d/%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                five.yearMonthText.getText().toString());
    }

    @Test
    public void appliedWidgetsComeBackAtTheirPlacesOnANewStart() {
        WidgetItemInfo clock = (WidgetItemInfo) apply("Clock3", "clock").getTag();
        WidgetItemInfo calendar = (WidgetItemInfo) apply("Calendar5", "calendar").getTag();
        // A second Launcher is expected to read back what the first one stored.
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        StringBuilder found = new StringBuilder();
        for (int i = 0; i < next.workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) next.workspace.getChildAt(i);
            for (int j = 0; j < page.getShortcutsAndWidgets().getChildCount(); j++) {
                View view = page.getShortcutsAndWidgets().getChildAt(j);
                WidgetItemInfo info = (WidgetItemInfo) view.getTag();
                // Each placed view adds its class, its name, whether its screenId matches its
                // page, then its screen, cell and span.
                found.append(view.getClass().getSimpleName()).append(' ').append(info.widgetName).append(' ')
                        .append(next.workspace.getIdForScreen(page) == info.screenId).append(' ')
                        .append(info.screenId).append(',').append(info.cellX).append(',').append(info.cellY)
                        .append(',').append(info.spanX).append('x').append(info.spanY).append(';');
            }
        }
        // Only the two widgets are expected, each on its own screen's page. The 4x2 clock is at
        // row 0 and the calendar sits below it at row 2.
        assertEquals("ClockWidgetView Clock3 true " + clock.screenId + ",0,0,4x2;CalendarWidget2 Calendar5 true "
                + calendar.screenId + ",0,2,4x2;", found.toString());
    }

    @Test
    public void fontColourAndBorderGoToTheViewsThatAClockStyleHas() {
        ClockWidgetView analog = (ClockWidgetView) apply("Clock5", "clock");
        // Setting a font colour on this style must pass without error.
        analog.setFontColor(Color.RED); // style 5 has hands and no text
        ClockWidgetView dial = (ClockWidgetView) apply("Clock1", "clock");
        dial.setBorder(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The border bitmap is expected to end up wrapped in a RoundedShapeDrawable on iv_border.
        assertTrue(((ImageView) dial.findViewById(com.teltenia.launcher.cool.R.id.iv_border)).getDrawable() instanceof RoundedShapeDrawable);
    }

    @Test
    public void aFullPageSendsTheWidgetToANewScreen() {
        apply("Clock1", "clock");
        apply("Clock2", "clock");
        View third = apply("Clock25", "clock");
        // The two 4x2 widgets, at rows 0 and 2, are expected to fill the first page, so the third
        // one makes a second page.
        assertEquals(2, launcher.workspace.getPageCount());
        WidgetItemInfo info = (WidgetItemInfo) third.getTag();
        assertEquals(launcher.workspace.getIdForScreen((CellLayout) launcher.workspace.getChildAt(1)), info.screenId);
        // The third widget is expected to land at the top row of the new page.
        assertEquals(0, info.cellY);
    }

    @Test
    public void appliedThemeStoresItsFileNameAndIconStyle() {
        // The action is the app's package name plus .ACTION_APPLY_THEME.
        launcher.sendBroadcast(new Intent(launcher.getPackageName() + ".ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", "com.teltenia.launcher.squre").putExtra("EXTRA_THEME_NAME", "Square"));
        shadowOf(Looper.getMainLooper()).idle();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        // The file name is expected to be the part of the theme package after its last dot, and
        // the icon style is expected to be grid3.
        assertEquals("squre", prefs.getString("theme_file_name", null));
        assertEquals("grid3", prefs.getString("pref_icon_style", null));
        assertEquals("com.teltenia.launcher.squre", prefs.getString("pref_theme_package_name", null));
    }
}
