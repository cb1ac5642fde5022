/*
 * Shows a full-width "capturing" dialog for as long as this activity lives. A
 * ProgressDismissReceiver bound to this activity listens for ACTION_PROGRESSBAR_DISMISS. The
 * dialog is closed and the receiver removed in onDestroy.
 */
package com.teltenia.kkscreenshot;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.teltenia.kkscreenshot.util.ScreenConfig;
import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The Class HidenActivity.
 */
@SuppressWarnings("deprecation")
public class HidenActivity  extends Activity {
	
	/** The dismiss receiver. */
	private BroadcastReceiver dismissReceiver = new ProgressDismissReceiver(this) ;

	/** The "capturing" dialog, closed with the activity. */
	private Dialog dialog;


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before the dialog appears, so a dismiss broadcast sent during
		// setup is not missed.
		registerReceiver(dismissReceiver, new IntentFilter("com.teltenia.kkscreenshot.ACTION_PROGRESSBAR_DISMISS"));		
	
		dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar) ;
	
		dialog.setContentView(R.layout.screenshot_screenshoting);

		dialog.show();
		// The size is set after show() on the dialog's window; the height is 80 dp scaled by
		// ScreenConfig.density, e.g. density 2.0 gives 160 px.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, (int)(80 * ScreenConfig.density));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if(dismissReceiver != null){
			// Unregistering is wrapped so an already-removed receiver cannot make onDestroy throw.
			try {
				unregisterReceiver(dismissReceiver);	
			} catch (Exception e) {
			}
		}		
		// Dismissing here keeps the dialog's window from outliving the activity.
		dialog.dismiss();
		super.onDestroy();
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
