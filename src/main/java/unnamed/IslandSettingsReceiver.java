/*
 * Dispatches on the broadcast action and changes the running FloatingWindowService's fields and
 * views directly. The canvas, rect and paint are shared across redraws, so drawShape resets the
 * paint after each use. Extras fall back to the service's current fields or to the AdjustView,
 * ShapeView and app_notification preferences. A ShapeValue broadcast redraws and then relays out;
 * a DecorationValue rebuilds the frames, adds the message view if needed and resizes it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.collection.widgetbox.widgets.FloatingWindowService;

/**
 * Applies the island settings sections' broadcasts to the running overlay: size and position
 * (SeekBarValues), function switches, playback state, shape mask, colour, decoration and the
 * watched apps. Extras carry the values under the sections' prefs keys; a missing one keeps the saved value.
 */
public final class IslandSettingsReceiver extends BroadcastReceiver {
    public final FloatingWindowService service;
    public final Canvas canvas;
    public final RectF rect;
    public final Paint paint;
    public final WindowManager.LayoutParams layoutParams;

    public IslandSettingsReceiver(FloatingWindowService service, Canvas canvas, RectF rect, Paint paint, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.canvas = canvas;
        this.rect = rect;
        this.paint = paint;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FloatingWindowService s = service;
        // String.valueOf turns a null action into "null", which matches no case, where switching
        // on null itself would throw a NullPointerException.
        switch (String.valueOf(intent.getAction())) {
            case "SeekBarValues":
                relayout(intent);
                break;
            case "SwitchValues":
                // Each switch falls back to its current value, so a broadcast carrying only
                // aSwitch2 leaves switch 3 as it was.
                s.switch2Enabled = intent.getBooleanExtra("aSwitch2", s.switch2Enabled);
                s.switch3Enabled = intent.getBooleanExtra("aSwitch3", s.switch3Enabled);
                break;
            case "PLAYBACK_STATE_CHANGED": {
                // A missing playing extra counts as paused: the play button shows and the music
                // layout hides.
                boolean playing = intent.getBooleanExtra("playing", false);
                s.songTitle.setText(intent.getStringExtra("title"));
                s.singerName.setText(intent.getStringExtra("artist"));
                s.musicText.setText(intent.getStringExtra("title"));
                s.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
                s.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
                s.musicLayout.setVisibility(playing ? View.VISIBLE : View.GONE);
                // Only playback starting adds the message view; pausing leaves the window as it
                // is.
                if (playing) {
                    showMessageView(s, layoutParams);
                }
                break;
            }
            case "ShapeValue":
                // The shape extra wins; without it the saved ShapeView shape is redrawn,
                // defaulting to 0, the plain shape. The same broadcast may carry size and position
                // values, so relayout runs afterwards.
                drawShape(intent.getIntExtra("shape", s.getSharedPreferences("ShapeView", Context.MODE_PRIVATE).getInt("shape", 0)));
                relayout(intent);
                break;
            case "ColorValue":
                s.islandColor = intent.getIntExtra("color", s.islandColor);
                // The shape comes from preferences, not from this intent, so a colour change keeps
                // the saved shape.
                drawShape(s.getSharedPreferences("ShapeView", Context.MODE_PRIVATE).getInt("shape", 0));
                break;
            case "DecorationValue":
                // Decoration 0 with id 0 clears every frame and sets the height to 0.
                decorate(intent.getIntExtra("decoration", 0), intent.getIntExtra("decorationId", 0));
                showMessageView(s, layoutParams);
                // showMessageView adds nothing when the music view is in the window, so the resize
                // runs only when the message view is actually attached.
                if (s.messageView.getParent() != null) {
                    FloatingWindowService.resizeView(s, s.messageView);
                }
                break;
            case "AppsChange":
                // The static icon and app lists are emptied before the loader refills them on a
                // new thread, so they stay empty until it does.
                AppInfo.icons.clear();
                AppInfo.apps.clear();
                String savedApps = s.getSharedPreferences("app_notification", Context.MODE_PRIVATE).getString("select_apps", "");
                // "a;b" splits into two entries; an empty saved string still gives one empty
                // entry.
                new Thread(new SelectedAppsLoader(s, 0, s.getPackageManager(), savedApps.split(";"))).start();
                break;
        }
    }

    /** Shows the message view in the island window unless it or the music view is already there. */
    public static void showMessageView(FloatingWindowService s, WindowManager.LayoutParams layoutParams) {
        // Checking both parents keeps the two views exclusive and never adds one view to the
        // window twice, which WindowManager refuses with an exception.
        if (s.messageView.getParent() == null && s.musicView.getParent() == null) {
            s.windowManager.addView(s.messageView, layoutParams);
        }
    }

    private void relayout(Intent intent) {
        SharedPreferences adjust = service.getSharedPreferences("AdjustView", Context.MODE_PRIVATE);
        // Each value is a percentage: the extra first, then the saved AdjustView value, then 50
        // for width, height and x and 0 for y.
        FloatingWindowService.applyLayoutPercent(service,
                intent.getIntExtra("widthValue", adjust.getInt("widthValue", 50)),
                intent.getIntExtra("heightValue", adjust.getInt("heightValue", 50)),
                intent.getIntExtra("xValue", adjust.getInt("xValue", 50)),
                intent.getIntExtra("yValue", adjust.getInt("yValue", 0)), service.rootView);
    }

    /** Redraws the island as onCreate does: a decoded shape masks the colour, otherwise the plain shape takes it. */
    private void drawShape(int shape) {
        FloatingWindowService s = service;
        // shape is a drawable resource id; if decoding a non-zero id yields null, neither branch
        // below runs and the previous background stays.
        s.shapeBitmap = shape > 0 ? BitmapFactory.decodeResource(s.getResources(), shape, null) : null;
        if (s.shapeBitmap != null) {
            // A new 200x200 bitmap on each redraw, so the old background drawable keeps its own
            // bitmap.
            Bitmap shapedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(shapedBitmap);
            canvas.drawBitmap(s.shapeBitmap, null, rect, paint);
            // SRC_OUT keeps the colour only where the shape bitmap is transparent, so the shape's
            // opaque pixels become a see-through cutout.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            paint.setColor(s.islandColor);
            canvas.drawRect(rect, paint);
            // Resetting clears the xfermode and colour from the shared paint, which the next
            // redraw would otherwise inherit.
            paint.reset();
            s.rootView.setBackground(new BitmapDrawable(s.getResources(), shapedBitmap));
            // The plain shape view is hidden so only the masked background shows.
            s.normalShape.setVisibility(View.INVISIBLE);
        } else if (shape == 0) {
            // Shape 0 drops the masked background and tints the plain shape instead.
            s.rootView.setBackground(null);
            s.normalShape.setVisibility(View.VISIBLE);
            ((GradientDrawable) s.normalShape.getBackground()).setColor(s.islandColor);
        }
        ((GradientDrawable) s.contentLayout.getBackground()).setColor(s.islandColor);
        ((GradientDrawable) s.musicView.getBackground()).setColor(s.islandColor);
    }

    /** Rebuilds the decoration frames in the container and island height that onCreate gives each decoration. */
    private void decorate(int decoration, int arrayResId) {
        FloatingWindowService s = service;
        // All four flippers are emptied and hidden and the height zeroed first, so an out-of-range
        // decoration leaves none shown.
        for (ViewFlipper flipper : new ViewFlipper[]{s.topDecoration, s.bottomDecoration, s.bottomDecoration1, s.bottomDecoration2}) {
            flipper.removeAllViews();
            flipper.setVisibility(View.GONE);
        }
        s.islandHeight = 0;
        if (arrayResId == 0 || decoration < 1 || decoration > 12) {
            return;
        }
        // Decoration 1 goes on top at height 200; 4, 7 and 12 go to bottomDecoration1, 9 to
        // bottomDecoration2, and 2, 3, 5, 6, 8, 10 and 11 to bottomDecoration, all of these at
        // height 350.
        ViewFlipper target = decoration == 1 ? s.topDecoration
                : decoration == 4 || decoration == 7 || decoration == 12 ? s.bottomDecoration1
                : decoration == 9 ? s.bottomDecoration2 : s.bottomDecoration;
        s.islandHeight = decoration == 1 ? 200 : 350;
        target.setVisibility(View.VISIBLE);
        TypedArray frames = s.getResources().obtainTypedArray(arrayResId);
        for (int i = 0; i < frames.length(); i++) {
            ImageView imageView = new ImageView(s);
            // Frames in bottomDecoration keep their own height; in the other flippers they fill
            // it.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    target == s.bottomDecoration ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
            // Each entry of the typed array is one frame's drawable, added in array order.
            imageView.setImageResource(frames.getResourceId(i, 0));
            target.addView(imageView);
        }
        // The typed array is recycled once all frames are read, as TypedArray requires.
        frames.recycle();
    }
}
