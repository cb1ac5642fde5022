/*
 * Turns accessibility events into broadcasts with the action
 * com.teltenia.launcher.accessibility.CHANGE_NOTIFICATION. A window-state change sends the package
 * name with a clean flag. A notification-state change that carries a Notification sends its
 * package, icon id, spoken text and large bitmap. The phoneNotifying field links the two paths: a
 * forwarded phone notification makes the next phone window change skip its broadcast once. The
 * static running flag follows the service's connect, interrupt and unbind callbacks.
 */
package com.teltenia.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

public class NotificationAccessibilityService extends AccessibilityService
{
	/**
	 * Static and shared across the process; set in onServiceConnected and cleared by onInterrupt,
	 * onUnbind and stop.
	 */
	public static boolean running = false;
	/**
	 * Set only when a phone-app notification passes the icon check; the next phone-app
	 * window-state event clears it and skips its broadcast.
	 */
	private boolean phoneNotifying = false;
	
	@Override
	public void onAccessibilityEvent(final AccessibilityEvent event)
	{
		final int eventType = event.getEventType();
		if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
		{
			try {
				final String packageName = (String)event.getPackageName();
				
				// Example: the phone app posts a matching notification, so phoneNotifying becomes
				// true. Its next window change returns here without sending the clean broadcast,
				// and the one after that is sent.
				if (packageName.equals("com.android.phone"))
				{
					if (phoneNotifying)
					{
						phoneNotifying = false;
						return ;
					}
				}
				
				final Intent intent = new Intent("com.teltenia.launcher.accessibility.CHANGE_NOTIFICATION");
				intent.putExtra("extra_notification_package", packageName);
				intent.putExtra("extra_notification_icon_clean", true);

				// Any exception is caught and dropped, so a failing event sends nothing; a null
				// package name, for one, fails at the equals call.
				getApplicationContext().sendBroadcast(intent);
			}
			catch (Exception e)
			{

			}

			return ;
		}
		// Every event type besides the two handled here is ignored.
		if (eventType != AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
			return ;
		}
		final String packageName = (String)event.getPackageName();
		final Parcelable parcelableData = event.getParcelableData();
        
        if (parcelableData instanceof Notification)
        {
        	final Notification notification = (Notification)parcelableData;

        	try {
        		// Only the phone app's notification with this icon resource is forwarded
        		if (packageName.equals("com.android.phone")) {
        			if (notification.icon != 2130837687)
					{
						return ;
					}
					phoneNotifying = true;
				}
				final Bitmap largeIcon = notification.largeIcon;
				final Intent intent = new Intent("com.teltenia.launcher.accessibility.CHANGE_NOTIFICATION");
				intent.putExtra("extra_notification_package", packageName);
				intent.putExtra("extra_notification_icon_id", notification.icon);
				// Joins the event's text parts with single spaces, e.g. "Missed" and "call" become
				// "Missed call".
				CharSequence tickerText = TextUtils.join(" ", event.getText());
				intent.putExtra("extra_notification_text", tickerText.toString());
				// The bitmap goes in a nested Bundle under extra_notification and is null when the
				// notification has no large icon.
				final Bundle extra = new Bundle();
				extra.putParcelable("extra_notification_large_bitmap", largeIcon);
				intent.putExtra("extra_notification", extra);
				getApplicationContext().sendBroadcast(intent);
			}
			catch (Exception e)
			{
			}
		}
	}
	
	@Override
	protected void onServiceConnected()
	{
		running = true;
	}
	
	@Override
	public void onInterrupt()
	{
		running = false;
	}
	
	@Override
	public boolean onUnbind(final Intent intent)
	{
		running = false;
		return super.onUnbind(intent);
	}
	
	public static void stop(final Context context)
	{
		final Intent intent = new Intent(context, NotificationAccessibilityService.class);
		NotificationAccessibilityService.running = false;
		context.stopService(intent);
	}
}
