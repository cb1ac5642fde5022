/*
 * Feeds hand-built accessibility events straight into NotificationAccessibilityService and
 * inspects the broadcasts it sends. A notification-state event becomes a CHANGE_NOTIFICATION
 * broadcast that carries the package, the notification's icon id and its text. A window-state
 * event sends a broadcast that clears the badge. Events from the phone package are filtered by
 * icon, and they also cause one following window change to be skipped.
 */
package com.teltenia.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationAccessibilityServiceTest {
    /**
     * Robolectric gives each test a fresh application, so the broadcast list starts empty in each
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationAccessibilityService service =
            Robolectric.buildService(NotificationAccessibilityService.class).create().get();

    /**
     * Builds one event with a single text entry and a bare Notification that holds only an icon
     * id. That notification is attached as parcelable data, which is where the icon id in the
     * broadcast comes from.
     */
    private void send(int type, String pkg, int icon, String text) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(pkg);
        event.getText().add(text);
        Notification n = new Notification();
        n.icon = icon;
        event.setParcelableData(n);
        service.onAccessibilityEvent(event);
    }

    /**
     * Broadcasts are kept in the order they were sent, so the indexes below count the service's
     * sends within this test.
     */
    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void notificationIsForwardedAndAWindowChangeClearsIt() {
        send(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "com.example.mail", 7, "New mail");
        Intent badge = broadcasts().get(0);
        assertEquals("com.teltenia.launcher.accessibility.CHANGE_NOTIFICATION", badge.getAction());
        assertEquals("com.example.mail", badge.getStringExtra("extra_notification_package"));
        assertEquals(7, badge.getIntExtra("extra_notification_icon_id", 0));
        assertEquals("New mail", badge.getStringExtra("extra_notification_text"));

        // A later window change from the same package adds a second broadcast whose clean flag
        // tells receivers to drop the badge.
        send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.example.mail", 0, "");
        assertTrue(broadcasts().get(1).getBooleanExtra("extra_notification_icon_clean", false));
    }

    @Test
    public void phoneForwardsOnlyItsCallIconAndSkipsTheNextWindowChangeOnce() {
        // From the phone package, a notification with any other icon produces no broadcast at all.
        send(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "com.android.phone", 5, "Other");
        assertEquals(0, broadcasts().size());
        // Only this exact icon id gets through the phone filter.
        send(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "com.android.phone", 2130837687, "Missed call");
        assertEquals(1, broadcasts().size());
        // The first window change after the phone notification is swallowed, and the second one
        // goes through, so the skip works only once.
        send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.phone", 0, "");
        assertEquals(1, broadcasts().size());
        send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.phone", 0, "");
        assertEquals(2, broadcasts().size());
    }
}
