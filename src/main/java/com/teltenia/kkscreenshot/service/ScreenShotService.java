/*
 * Runs the screenshot feature in the background while it is switched on. onCreate sets PREF_OPEN
 * true and posts a non-clearable notification that opens KKScreenShotActivity. It then watches the
 * Pictures/Screenshots folder, gives a ScreenShotListener to a ScreenShotObserver, starts
 * ScreenShotTask on its own thread and arms a five-minute timeout. takeScreenShot either asks the
 * launcher by broadcast or writes a screencap command to a su shell. onDestroy undoes each step
 * and sets PREF_OPEN false.
 */
package com.teltenia.kkscreenshot.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teltenia.analytics.EventTracker;
import com.teltenia.kkscreenshot.KKScreenShotActivity;
import com.teltenia.kkscreenshot.util.OnScreenShotListener;
import com.teltenia.kkscreenshot.util.ScreenConfig;
import com.teltenia.kkscreenshot.util.ScreenShotObserver;
import com.teltenia.kkscreenshot.util.ScreenShotStorage;
import com.teltenia.kkscreenshot.util.Timestamp;
import com.teltenia.launcher.cool.R;

import java.io.File;
import java.io.OutputStream;

/**
 * The Class ScreenShotService.
 *
 */
public class ScreenShotService extends Service {

	/**
	 * Static; reset to false in onCreate, set true by each capture request, false when a shell
	 * capture throws; ScreenShotShow also clears it.
	 */
	public static boolean running = false;
	
	/** The Observer. */
	private ScreenShotObserver observer;
	
	/** The Watcher. */
	private ScreenFileObserver watcher;
	
	/** The Notification. */
	private Notification notification;
	
	/** The listener. */
	private OnScreenShotListener listener = new ScreenShotListener( this ) ;
	
	/** The Constant screenShotAction. */
	public static String screenShotAction = ScreenShotService.class.getName()
			+ ".ScreenShot";
	
	/** Preference key telling whether the screenshot service is on. */
	public static String PREF_OPEN = "pref_screenshot_isopen";

	/** The notification channel of the "started" notification. */
	private static final String CHANNEL_ID = "screenshot";

	/** The from launcher **/
	static public boolean launcherMode = false;
	
	/** The Shell process. */
	Process shellProcess;
	
	/** The last output. */
	String lastOutput = "" ;
	
	/** The handler. */
	private Handler handler = new Handler();
	
	/** The prefs. */
	SharedPreferences prefs;
	
	/** The timeout task. */
	private Runnable timeoutTask = new TimeoutTask( this );


	/**
	 * Removes any pending timeoutTask, then posts it again for 300000 ms (five minutes), so each
	 * call restarts the full wait.
	 */
	protected final void resetTimeout() {
		if( handler != null && timeoutTask != null ) {
			handler.removeCallbacks(timeoutTask);
			handler.postDelayed(timeoutTask, 300000);
		}
	}
	
	/**
	 * Take screen shot.
	 */
	protected final void takeScreenShot() {
		OutputStream out = null;
		// When started from the launcher, the launcher takes the screenshot itself
		if ( launcherMode ) {
			// Launcher mode uses only this broadcast; no shell process is touched, and running is
			// set without waiting for any reply.
			Intent intent = new Intent("com.teltenia.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT");
			sendBroadcast(intent);
			running = true;
			EventTracker.track(getApplicationContext(),"Sidebar","KKScreenShot__ShakeKKApp");

			return;
		}
		try {
			// If shellProcess is null, the exception is caught below and running becomes false.
			out = shellProcess.getOutputStream();
			// Example path: captureDir + "kkscreenshot" + Timestamp.now() + ".png". The command
			// has no trailing newline; closing stdin ends the shell's input so it runs the command
			// and exits, which waitFor then waits for.
			String screencap = "/system/bin/screencap -p "
					+ ScreenShotStorage.captureDir + "kkscreenshot" + Timestamp.now()
					+ ".png";
			out.write(screencap.getBytes("ASCII"));
			out.flush();
			out.close();
			shellProcess.waitFor();
			// The old shell's input is closed, so a fresh su process is started for the next
			// capture.
			shellProcess = Runtime.getRuntime().exec("su", null, null);
			running = true;
			EventTracker.track(getApplicationContext(), "Sidebar", "KKScreenShot__ShakeOtherApps");
		} catch (Exception e) {
			running = false;
			e.printStackTrace();
		}finally {
			// On success the stream is already closed; a second close that throws is ignored.
			try {
				if( out != null ) {
					out.close();
				}
			} catch (Exception e2) {
			}			
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		ScreenConfig.init(this);

		running = false;
		prefs = getSharedPreferences(getPackageName(), MODE_MULTI_PROCESS);
		// commit makes the flag visible at once to KKScreenShotActivity, which reads it on
		// creation.
		prefs.edit().putBoolean(PREF_OPEN, true).commit();
		    
		// Notification channels exist from API 26; older versions build the notification with the
		// channel id unused.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID, "ScreenShot",
					NotificationManager.IMPORTANCE_LOW));
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this, CHANNEL_ID);
		builder.setContentTitle("KK Screenshot started");
		
		Intent activityIntent = new Intent( this , KKScreenShotActivity.class ) ;
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
		
		builder.setContentIntent( contentIntent);
		builder.setSmallIcon(R.mipmap.ic_launcher_home);
		builder.setWhen(0L);
		builder.setContentText("ScreenShot");

		notification = builder.build();
		// Assigning replaces the flags the builder set, leaving only alert-once and no-clear; id
		// 10 is the one cancelled in onDestroy.
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
				| Notification.FLAG_NO_CLEAR;

		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(10, notification);

		// Example: "/storage/emulated/0" becomes "/storage/emulated/0/Pictures/Screenshots/". The
		// folder is created before watching begins, and the trailing slash is added after mkdirs.
		String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
		if(!storage.endsWith("/")) {
			storage += "/";
		}
		
		storage += "Pictures" + "/Screenshots";
		File f = new File(storage);
		if(!f.exists())
		{
			f.mkdirs();
		}
		storage += "/";
		watcher = new ScreenFileObserver(this,storage);
		watcher.startWatching();
		observer = new ScreenShotObserver(this);
		observer.setListener(listener);
		new Thread(new ScreenShotTask(this)).start();
		resetTimeout();

	}

	/* (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (watcher != null) {
			watcher.stopWatching();
			watcher = null;
		}

		// The listener is detached before stopping, so no callback reaches this service during
		// teardown.
		if (observer != null) {
			observer.setListener(null);
			observer.stop();
			observer = null;
		}
		
		if( handler != null && timeoutTask != null ) {
			handler.removeCallbacks(timeoutTask);
		}
		
		// prefs is set in onCreate, which always runs before onDestroy.
		prefs.edit().putBoolean(PREF_OPEN, false).commit();
		(	(NotificationManager)	this.getSystemService( Context.NOTIFICATION_SERVICE )
				).cancel(10);
		if( shellProcess != null ) {
			shellProcess.destroy();
		}
		super.onDestroy();
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Keeps the platform's default start mode; starting commands carry no extra handling.
		return super.onStartCommand(intent, flags, startId);
	}
	
}
