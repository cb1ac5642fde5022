/*
 * Watches touches on a wallpaper grid without taking them over. A down event puts the overlay on
 * the cell under the finger, and an up or cancel event removes it. Every event also goes to a
 * GestureDetector, whose single-tap callback turns the tapped cell into an adapter position and
 * calls onTap. The base onTap looks the file up in the WallpaperLocalView's list and hands it to
 * the static setWallpaper, which OnlineWallpaperTouchListener also uses once its file is on disk.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.util.WallpaperUtil;

import java.io.File;

import util.thread.task.TaskRunner;

/**
 * Marks the pressed wallpaper with the overlay; a tap sets that wallpaper file as the wallpaper.
 */
public class LocalWallpaperTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private final RecyclerView recyclerView;
    private final Drawable overlay;
    private final GestureDetector detector;
    /**
     * Set only by the public constructor. The base onTap reads it, so a listener built with the
     * two-argument constructor has to override onTap, as the online subclass does.
     */
    private WallpaperLocalView localView;
    /**
     * The cell that got the last down event. It is kept so that the matching up or cancel clears
     * its overlay even if the finger has moved off that cell.
     */
    private View pressed;

    public LocalWallpaperTouchListener(WallpaperLocalView view) {
        this(view.getBinding().recyclerView, view.getSelectedOverlay());
        this.localView = view;
    }

    LocalWallpaperTouchListener(RecyclerView recyclerView, Drawable overlay) {
        this.recyclerView = recyclerView;
        this.overlay = overlay;
        this.detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap on the gap between cells finds no child, and a cell without an adapter
                // position also gives NO_POSITION; in both cases onTap is not called.
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    onTap(position);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressed = rv.findChildViewUnder(e.getX(), e.getY());
            if (pressed != null && overlay != null) {
                pressed.setForeground(overlay);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (pressed != null) {
                pressed.setForeground(null);
            }
        }
        // Every event is passed on, down included, because the detector needs the down to
        // recognise a tap; the detector's result is ignored.
        detector.onTouchEvent(e);
        // Returning false leaves the gesture with the RecyclerView, so scrolling still works.
        return false;
    }

    protected void onTap(int position) {
        File file = (File) localView.getWallpapers().get(position);
        setWallpaper(localView.getActivity(), recyclerView, file);
    }

    /** Sets the image file as the wallpaper off the main thread, then says so in a toast. */
    static void setWallpaper(Context context, View view, File file) {
        // A one-element array lets the lambda record success. It becomes true only after decoding,
        // setting and saving have all returned, and the toast below reads it to pick its message.
        boolean[] done = new boolean[1];
        TaskRunner.runTask(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            PointF size = WallpaperUtil.getWallpaperSuggest(context.getResources(), (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            WallpaperUtil.setWallpaper(context, WallpaperUtil.cropWallpaperBitmap(bitmap, size, null), size);
            WallpaperUtil.saveWallpaperSize(context, size);
            done[0] = true;
        }, (name, code) -> view.post(() -> Toast.makeText(context, done[0] ? R.string.wallpaper_set : R.string.wallpaper_failed, Toast.LENGTH_SHORT).show()));
    }
}
