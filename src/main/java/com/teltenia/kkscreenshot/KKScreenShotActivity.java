/*
 * Start/stop screen for ScreenShotService. On creation it reads PREF_OPEN from the shared
 * preferences that the service also writes. If that flag is on, it starts the service again, shows
 * the stop button and tips, and registers the stop receiver. stopScreenShot reverses each step: it
 * stops the service, restores the buttons, writes the flag false and removes the receiver. One
 * shared click listener handles all three buttons.
 */
package com.teltenia.kkscreenshot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltenia.kkscreenshot.service.ScreenShotService;
import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The Class KKScreenShotActivity.
 *
 */
public class KKScreenShotActivity extends Activity {
	
	/** The start button. */
	Button startButton ;
	
	/** The stop button. */
	Button stopButton ;
	
	/** The tips. */
	TextView tips ;
	
	/** The watch button. */
	private Button watchButton;
	
	/** The stop receiver. */
	BroadcastReceiver stopReceiver = new StopServiceReceiver( this ); 
	
	/** The button listener. */
	View.OnClickListener buttonListener = new ButtonClickListener( this );
	
	/** The prefs. */
	SharedPreferences prefs ;
	
	/**
	 * Register stop receiver.
	 */
	final void registerStopReceiver() {
		// Called only when the service is already on. The receiver is bound to this activity and
		// reacts to ACTION_STOP_SCREENSHOT_SERVICE.
		registerReceiver(stopReceiver, new IntentFilter("com.teltenia.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE"));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screenshot_activity_kkscreenshot);
		
		startButton = (Button) findViewById(R.id.start);
		stopButton = (Button) findViewById(R.id.stop);
		watchButton = (Button) findViewById(R.id.watch);
		tips = (TextView) findViewById(R.id.tips) ;
		
		startButton.setOnClickListener(buttonListener);
		stopButton.setOnClickListener(buttonListener);
		watchButton.setOnClickListener(buttonListener);
		
		// Uses the same file name (the package name) and the same multi-process mode as
		// ScreenShotService, so both read and write PREF_OPEN in one place.
		prefs = getSharedPreferences(getPackageName(), MODE_MULTI_PROCESS);
		
		boolean isOpen = prefs.getBoolean(ScreenShotService.PREF_OPEN, false);
		if(isOpen) {
			// startService on a service that is already running does not create it again. The
			// service's onCreate setup therefore runs only on its first start.
			startService(new Intent(KKScreenShotActivity.this, ScreenShotService.class));
			startButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
			tips.setVisibility(View.VISIBLE);
			registerStopReceiver();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		try {
			// The receiver is registered only when the flag was on, so unregistering can throw
			// here; that exception is dropped.
			unregisterReceiver(stopReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();		
	}

	/**
	 * Stop screen shot.
	 */
	protected final void stopScreenShot() {
		this.stopService(new Intent(this, ScreenShotService.class));
		stopButton.setVisibility(View.GONE);
		startButton.setVisibility(View.VISIBLE);
		tips.setVisibility(View.INVISIBLE);
		// commit writes synchronously, so PREF_OPEN is false before this method returns.
		prefs.edit().putBoolean(ScreenShotService.PREF_OPEN, false).commit();
		try {
			// The receiver may already be gone, for example after an earlier stop; that error is
			// ignored.
			unregisterReceiver(stopReceiver);	
		} catch (Exception e) {
		}		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
