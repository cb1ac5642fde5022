/*
 * Drives the notification toolbar service directly under Robolectric. A test writes the tool list
 * to the default shared preferences and sends the service an intent carrying an operation code. It
 * then inflates the posted notification's remote views to read the tile labels and click the
 * tiles. Each click starts the service again, and nothing runs a started service here. So every
 * test takes the started intent from the shadow application, feeds it back to onStartCommand by
 * hand, and checks the activity or preference that results.
 */
package com.teltenia.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.cool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationToolbarService service;

    @Before
    public void setUp() {
        ActivityInfo mail = new ActivityInfo();
        mail.packageName = "com.example.mail";
        mail.name = "com.example.mail.MainActivity";
        mail.nonLocalizedLabel = "Mail";
        // Registers a Mail activity with the shadow package manager; the "Mail" label the first
        // test expects in slot 3 comes from this entry's nonLocalizedLabel.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(mail);
        service = Robolectric.buildService(NotificationToolbarService.class).create().get();
    }

    /**
     * Every start request uses this action, with the operation in the
     * "extra_tools_notify_operation" extra; the tests send 8 before reading the toolbar.
     */
    private Intent operation(int op) {
        return new Intent("com.teltenia.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", op);
    }

    /** The posted toolbar, applied as the status bar would show it. */
    private View toolbar() {
        // The toolbar is looked up under notification id 110; if nothing was posted,
        // getNotification gives null and the channel check fails with a NullPointerException.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getNotification(110);
        assertEquals("Toolbar", n.getChannelId());
        // Inflating into a throwaway FrameLayout parent gives real views, so performClick on them
        // fires the intents the remote views carry.
        return n.contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Throws ClassCastException if the id names something other than a TextView, and
     * NullPointerException if no view has that id.
     */
    private String label(View toolbar, int id) {
        return ((TextView) toolbar.findViewById(id)).getText().toString();
    }

    @Test
    public void startPostsTheConfiguredToolsAndATapDoesItsOperation() {
        // The tool list is separated by semicolons and ends with one; each entry is a TAB_ name or
        // a package/.Activity component, and the asserts below expect the entries to fill slots 1
        // to 4 in order.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_notification_toolbar_more", "TAB_ALL_APPS;TAB_WIFI;com.example.mail/.MainActivity;TAB_BOOST;").commit();
        service.onStartCommand(operation(8), 0, 1);
        View toolbar = toolbar();
        assertEquals("All apps", label(toolbar, R.id.tools_notify_text1));
        assertEquals("Wi-Fi", label(toolbar, R.id.tools_notify_text2));
        assertEquals("Mail", label(toolbar, R.id.tools_notify_text3));
        assertEquals("Boost", label(toolbar, R.id.tools_notify_text4));

        toolbar.findViewById(R.id.tools_notify_parent1).performClick();
        // The tap does not open the launcher itself: it starts this service, so the intent is
        // taken from the queue and delivered with a new start id.
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, NotificationToolbarService.class), tap.getComponent());
        service.onStartCommand(tap, 0, 2);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("EXTRA_IS_START_ALL_APPS", false));

        toolbar.findViewById(R.id.tools_notify_parent3).performClick();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.MainActivity"),
                shadowOf(app).getNextStartedActivity().getComponent());

        // the Wi-Fi tile's receiver: one registration per action after a rebuild, none after close
        service.onStartCommand(operation(8), 0, 4);
        assertEquals(2, connectivityRegistrations());
        service.onDestroy();
        assertEquals(0, connectivityRegistrations());
    }

    /**
     * Matches by identity against the service's connectivityReceiver field, so another receiver,
     * even one of the same class, is not counted.
     */
    private long connectivityRegistrations() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver == service.connectivityReceiver).count();
    }

    @Test
    public void moreScreenChangesATileAndTheToolbarIsRebuilt() {
        // Starts with only two tools, so slot 2 holds Boost before the more screen swaps it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_notification_toolbar", true)
                .putString("pref_notification_toolbar_more", "TAB_ALL_APPS;TAB_BOOST;").commit();
        service.onStartCommand(operation(8), 0, 1);
        assertEquals("Boost", label(toolbar(), R.id.tools_notify_text2));

        NotificationToolbarMoreActivity more = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        // Idling the main looper lets the slot lists fill before their rows are read.
        ShadowLooper.idleMainLooper();
        ListView secondSlot = more.findViewById(R.id.notification_tabs2);
        // Clicks every row labelled Wi-Fi among the rows the second slot's list currently has as
        // children.
        for (int i = 0; i < secondSlot.getChildCount(); i++) {
            View row = secondSlot.getChildAt(i);
            if (label(row, R.id.tab_text).equals("Wi-Fi")) {
                row.performClick();
            }
        }
        more.findViewById(R.id.done).performClick();
        assertTrue(more.isFinishing());
        // Done finishes the screen and starts the service; delivering that intent rebuilds the
        // toolbar, and the saved string shows slot 2 replaced in place with the trailing separator
        // kept.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertEquals("Wi-Fi", label(toolbar(), R.id.tools_notify_text2));
        assertEquals("TAB_ALL_APPS;TAB_WIFI;", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("pref_notification_toolbar_more", null));
    }
}
