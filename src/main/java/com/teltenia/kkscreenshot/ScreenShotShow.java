package com.teltenia.kkscreenshot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltenia.kkscreenshot.util.ScreenShotStorage;
import com.teltenia.kkscreenshot.util.Timestamp;
import com.teltenia.kkscreenshot.service.ScreenShotService;
import com.teltenia.kkscreenshot.view.ColorPenLinearLayout;
import com.teltenia.kkscreenshot.view.ColorSelectListener;
import com.teltenia.kkscreenshot.view.PaintSurfaceView;
import com.teltenia.kkscreenshot.view.PenSelectListener;
import com.teltenia.kkscreenshot.view.StrokeSelectListener;
import com.teltenia.kkscreenshot.view.StrokeWidthLinearLayout;
import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * The Class ScreenShotShow.
 *
 */
public class ScreenShotShow extends Activity {
	
	/** The canvas. */
	PaintSurfaceView canvas;
	
	/** The timestamp. */
	String timestamp = Timestamp.now() ;
	
	/** The file path. */
	String filePath ;
	
	/** The back button. */
	ImageButton backButton;
	
	/** The next button. */
	ImageButton nextButton;
	
	/** The scroll back. */
	LinearLayout scrollBack;
	
	/** The stroke pick. */
	StrokeWidthLinearLayout strokePick;
	
	/** The color pick. */
	ColorPenLinearLayout colorPick;
	
	/** The bitmap. */
	private Bitmap bitmap;
	
	/** The click listener. */
	View.OnClickListener clickListener = new ShowClickListener( this ) ;
	
	/** The canvas listener. */
	PenSelectListener canvasListener = new PenListener( this ) ;
	
	/** The stroke listener. */
	StrokeSelectListener strokeListener = new StrokeListener( this ) ;
	
	/** The color listener. */
	ColorSelectListener colorListener = new ColorListener( this ) ;
	
	/** The nav listener. */
	View.OnClickListener navListener = new NavListener( this ) ;
	
	/**
	 * Discard if unsaved.
	 */
	final void discardIfUnsaved() {
		// Clears the service's running flag. It then deletes this session's file only when
		// isSaved reports it was never saved, so a saved screenshot stays.
		ScreenShotService.running = false;
		if( !ScreenShotStorage.isSaved( timestamp ) ) {
			ScreenShotStorage.delete( this , timestamp );
		}
	}
	
	/**
	 * Shares the current drawing and waits for the share screen to return.
	 */
	static void share(ScreenShotShow show) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, "share");
		intent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(ScreenShotStorage.saveTemp(show.canvas.getBitmap()))));
		// No new-task flag: a result comes back only to a share screen in this task.
		show.startActivityForResult(intent, 2);
	}
	
	/**
	 * Save screen shot.
	 */
	protected final void saveScreenShot() {
		String message ;
		boolean res = ScreenShotStorage.save( canvas.getBitmap() , timestamp ) ;
		if(res) {
			message = "Saved to dir: " + ScreenShotStorage.savedDir;
		}else{
			message = "Save failed";
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs when the share screen returns, so pending temp data is released before normal
		// result handling.
		ScreenShotStorage.clearPending() ;
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screenshot_screenshotshow);
		filePath = getIntent().getStringExtra("filePath");
		canvas = (PaintSurfaceView) findViewById(R.id.canvas) ;
		canvas.setListener(canvasListener);
		
		// The bitmap is decoded from the path passed in the "filePath" extra. The file at that
		// path is deleted in onDestroy.
		bitmap = BitmapFactory.decodeFile(filePath);
		canvas.setBitmap(bitmap);
		
		backButton = (ImageButton) findViewById(R.id.back);
		nextButton = (ImageButton) findViewById(R.id.next);		
		backButton.setOnClickListener( navListener ) ;
		nextButton.setOnClickListener( navListener ) ;
		
		scrollBack = (LinearLayout) findViewById(R.id.scrollback);
		strokePick = (StrokeWidthLinearLayout) findViewById(R.id.stroke_pick);
		colorPick = (ColorPenLinearLayout) findViewById(R.id.color_pick);
		
		strokePick.setListener( strokeListener ) ;
		colorPick.setListener( colorListener ) ;
		
		View color = findViewById(R.id.color) ;
		View strokeWidth = findViewById( R.id.StrokeWidth ) ;
		View share = findViewById( R.id.share ) ;
		View save = findViewById( R.id.save ) ;
		View delete = findViewById( R.id.delete ) ;
		
		color.setOnClickListener( clickListener ) ;
		strokeWidth.setOnClickListener( clickListener ) ;
		share.setOnClickListener( clickListener ) ;
		save.setOnClickListener( clickListener ) ;
		delete.setOnClickListener( clickListener ) ;
		
		// Storage is initialised only after the views and listeners are wired.
		ScreenShotStorage.init() ;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Removes the raw capture file in every exit path, then applies the saved-state cleanup.
		new File(filePath).delete();
		discardIfUnsaved();
		super.onDestroy();		
	}

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			// While unsaved, back opens the save/discard dialog instead. Returning without calling
			// super keeps the activity open until a choice is made.
			if( !ScreenShotStorage.isSaved( timestamp ) ) {
				new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle("Notice").setMessage("Save screenshot?")
				.setNeutralButton("Save", new SaveDialogListener( this ) ).setNegativeButton("Discard", new DiscardDialogListener( this ) ).show();
				return false;
			}else{
				// When already saved, the raw capture is removed before the default back handling
				// closes the activity.
				new File(filePath).delete();
			}
		}
		return super.onKeyDown(keyCode, event);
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
