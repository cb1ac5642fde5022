/*
 * Robolectric tests that start the launcher activity against a fake package manager and check
 * where installed apps end up and how the home screen responds. Each test first registers apps
 * with install, then builds a Launcher and reads its views back through titles and page. The
 * favorites database kept by LauncherAppState.launcherProvider carries state from one Launcher
 * instance to the next within a test, which the restart test relies on. Clicks are checked through
 * the intents the shadow activity records, and focus moves through key events sent to the focused
 * view.
 */
package com.teltenia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FolderInfo;
import unnamed.ShortcutInfo;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
    /**
     * The Robolectric application context, shared by install for package registration and by the
     * drawer test for its broadcast.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers each label as a launchable app: "Clock" becomes fake.clock/fake.Main labelled
     * "Clock", with a MAIN plus LAUNCHER filter so launcher queries find it; the checked exception
     * from adding the filter becomes an AssertionError so a failed registration fails the test.
     */
    private void install(String... labels) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        for (String label : labels) {
            ComponentName component = new ComponentName("fake." + label.toLowerCase(), "fake.Main");
            ActivityInfo info = pm.addActivityIfNotPresent(component);
            info.nonLocalizedLabel = label;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                pm.addIntentFilterForActivity(component, filter);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Reads the children's texts in child-index order; every child must be a TextView or the cast
     * throws.
     */
    private static List<String> titles(ViewGroup group) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            titles.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Resolves a workspace page index to the container holding its icons, as FocusUtils finds it.
     */
    private static ViewGroup page(Launcher launcher, int page) {
        return FocusUtils.getPageContainer(launcher.workspace, page);
    }

    /**
     * Sends only an ACTION_DOWN, so the handlers under test must act on key down.
     */
    private static void key(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * Returns whichever view in the launcher window holds focus, or null if none does.
     */
    private static View focused(Launcher launcher) {
        return launcher.getWindow().getDecorView().findFocus();
    }

    @Test
    public void firstStartPlacesAppsOnHotseatAndPagesAndRecordsThem() {
        install("Clock", "Browser", "Camera");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        assertEquals(Arrays.asList("Browser"), titles(launcher.hotseat));
        assertEquals(Arrays.asList("Camera", "Clock"), titles(page(launcher, 0)));
        // Rows ordered by _id come back in insertion order; the last is Clock, stored on the
        // desktop at cellX 1, right after Camera at cellX 0.
        try (Cursor c = LauncherAppState.launcherProvider.getReadableDatabase().rawQuery(
                "SELECT title, container, cellX FROM favorites ORDER BY _id", null)) {
            assertEquals(3, c.getCount());
            c.moveToLast();
            assertEquals("Clock", c.getString(0));
            assertEquals(LauncherModel.CONTAINER_DESKTOP, c.getLong(1));
            assertEquals(1, c.getInt(2));
        }
    }

    @Test
    public void nextStartReadsTheItemsFromTheDatabase() {
        install("Clock", "Browser", "Camera");
        Launcher first = Robolectric.buildActivity(Launcher.class).setup().get();
        // Child 1 of page 0 is Clock, since that page holds Camera then Clock.
        ShortcutInfo clock = (ShortcutInfo) page(first, 0).getChildAt(1).getTag();
        ContentValues values = new ContentValues();
        values.put("title", "Alarm");
        values.put("cellY", 2);
        LauncherModel.updateItemInDatabase(first, values, clock);

        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();

        View alarm = page(next, 0).getChildAt(1);
        assertEquals("Alarm", ((TextView) alarm).getText().toString());
        assertEquals(2, ((CellLayout.LayoutParams) alarm.getLayoutParams()).cellY);
    }

    @Test
    public void drawerListsAllAppsByName() {
        install("Zebra", "Alpha", "Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        // The broadcast is limited to this app's package, and the looper must idle so the receiver
        // runs before the drawer is checked.
        context.sendBroadcast(new Intent("com.teltenia.launcher.ACTION_ALL_APPS").setPackage(context.getPackageName()));
        shadowOf(launcher.getMainLooper()).idle();

        assertEquals(View.VISIBLE, launcher.appsCustomizeTabHost.getVisibility());
        // Apps installed as Zebra, Alpha, Mail are expected in the drawer sorted by name.
        assertEquals(Arrays.asList("Alpha", "Mail", "Zebra"), titles(launcher.appsCustomizeContent));
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        install("Clock", "Browser", "Camera");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        page(launcher, 0).getChildAt(0).performClick();
        assertEquals(new ComponentName("fake.camera", "fake.Main"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
        launcher.hotseat.getChildAt(0).performClick();
        assertEquals("fake.browser", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        launcher.appsCustomizeContent.getChildAt(2).performClick();
        assertEquals("fake.clock", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void arrowKeysMoveFocusBetweenPageAndHotseat() {
        install("Clock", "Browser", "Camera");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View camera = page(launcher, 0).getChildAt(0);
        // The icon must accept focus, or the key events below would go to no view.
        assertTrue(camera.requestFocus());

        key(camera, KeyEvent.KEYCODE_DPAD_RIGHT);
        View clock = focused(launcher);
        assertEquals("Clock", ((TextView) clock).getText().toString());
        // Down from Clock goes to the single hotseat icon, Browser, and up from there is expected
        // to land on Camera rather than back on Clock.
        key(clock, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(launcher.hotseat.getChildAt(0), focused(launcher));
        key(focused(launcher), KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(camera, focused(launcher));
    }

    @Test
    public void rightArrowAtTheEndOfAPageGoesToTheNextPageAndPageUpComesBack() {
        // Builds labels AppA to AppZ from 'A' plus the index, 26 apps in all, which the launcher
        // is expected to spread over two pages.
        String[] labels = new String[26];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = "App" + (char) ('A' + i);
        }
        install(labels);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(2, launcher.workspace.getPageCount());
        ArrayList<View> firstPage = FocusUtils.getFocusItemList((CellLayout) launcher.workspace.getChildAt(0),
                (ShortcutAndWidgetContainer) page(launcher, 0));
        // Passing the list size and -1 picks the item the test treats as the last focusable icon
        // on page 0.
        View last = FocusUtils.getNextItem(firstPage, firstPage.size(), -1);
        assertTrue(last.requestFocus());

        // Right from the last icon of page 0 switches to page 1 and focuses AppU; PAGE_UP then
        // returns to page 0 with focus on AppE.
        key(last, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("AppU", ((TextView) focused(launcher)).getText().toString());
        assertEquals(1, launcher.workspace.getCurrentPage());
        key(focused(launcher), KeyEvent.KEYCODE_PAGE_UP);
        assertEquals("AppE", ((TextView) focused(launcher)).getText().toString());
        assertEquals(0, launcher.workspace.getCurrentPage());
    }

    @Test
    public void keysInAnOpenFolderMoveBetweenItsIconsAndFooter() {
        install("Clock", "Browser", "Camera");
        FolderInfo folder = new FolderInfo();
        folder.title = "Tools";
        // The folder is stored first because the shortcuts below use folder.id, read after this
        // call, as their container; the folder itself sits at cell 0,0 on the desktop.
        LauncherModel.addItemToDatabase(context, folder, LauncherModel.CONTAINER_DESKTOP, 0, 0, 0);
        for (String pkg : new String[] {"fake.browser", "fake.camera", "fake.clock"}) {
            ShortcutInfo item = new ShortcutInfo(new ComponentName(pkg, "fake.Main"),
                    LauncherAppState.getInstance(context).iconCache);
            LauncherModel.addItemToDatabase(context, item, folder.id, 0, 0, 0);
        }
        // Records screen 0 as the only workspace screen before the launcher starts, so the
        // folder's page exists when the launcher loads its items.
        ArrayList<Long> screens = new ArrayList<>(Arrays.asList(0L));
        LauncherAppState.getInstance(context).model.updateWorkspaceScreenOrder(context, screens);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        page(launcher, 0).getChildAt(0).performClick();
        // The open folder is taken to be the topmost child of the drag layer after the click.
        Folder open = (Folder) launcher.dragLayer.getChildAt(launcher.dragLayer.getChildCount() - 1);
        ViewGroup icons = ((CellLayout) open.findViewById(com.teltenia.launcher.cool.R.id.folder_content)).getShortcutsAndWidgets();
        assertEquals(Arrays.asList("Browser", "Camera", "Clock"), titles(icons));
        assertTrue(icons.getChildAt(0).requestFocus());
        // MOVE_END jumps from the first icon to the third and last, and DOWN from the last icon is
        // expected to leave the grid for the folder's footer view.
        key(icons.getChildAt(0), KeyEvent.KEYCODE_MOVE_END);
        assertEquals(icons.getChildAt(2), focused(launcher));
        key(icons.getChildAt(2), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(open.footerView, focused(launcher));
    }
}
