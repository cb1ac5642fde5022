/*
 * Turns a live effect item into an AnimatedBitmapView renderer and drives its drawing.
 * setLiveEffectItem releases any old renderer, gathers the item's picture files and its optional
 * bundled picture, builds the frames, frame times and points, and starts the renderer.
 * onSizeChanged keeps the renderer's size and points in step with the view. onDraw draws one frame
 * and, while running is set, asks for the next; pause, resume and release control that loop.
 */
package com.lib.liveeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimatedBitmapView;
import unnamed.CubeEffectItem;
import unnamed.LiveEffect;
import unnamed.LiveEffectHost;
import unnamed.LiveEffectItem;
import unnamed.PictureEffectItem;
import unnamed.WaveEffectItem;

/**
 * The live effect preview (plain stand-in for the launcher's effect engine): the item's pictures run as an
 * AnimatedBitmapView, each shown in turn for 800 ms at points spread across the view (one for a disc or cube, three for paper
 * and waves, four for pendulums, five for bubbles), redrawn each frame while resumed.
 */
public class LiveEffectSurfaceView extends SurfaceView implements LiveEffectHost {
    private static final int FRAME_MS = 800;
    /**
     * Indexed by a PictureEffectItem's effectType: type 0 gets 1 point, 1 gets 3, 2 gets 5 and 3
     * gets 4.
     */
    private static final int[] POINTS_BY_TYPE = {1, 3, 5, 4};

    public LiveEffect renderer;
    private boolean running;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView skips onDraw by default, and this turns it back on so the renderer can draw.
        setWillNotDraw(false);
        // Places this surface above the window's other content.
        setZOrderOnTop(true);
    }

    @Override
    public void setLiveEffectItem(LiveEffectItem item) {
        // The old renderer is released first, so an item of an unknown type leaves no renderer and
        // nothing is drawn.
        release();
        List<String> paths = new ArrayList<>();
        // Wave items keep this default of 3 points.
        int points = 3;
        int pictureRes = 0;
        if (item instanceof PictureEffectItem) {
            if (((PictureEffectItem) item).picturePaths != null) {
                paths.addAll(java.util.Arrays.asList(((PictureEffectItem) item).picturePaths));
            }
            points = POINTS_BY_TYPE[((PictureEffectItem) item).effectType];
        } else if (item instanceof CubeEffectItem) {
            if (((CubeEffectItem) item).picturePaths != null) {
                paths.addAll(java.util.Arrays.asList(((CubeEffectItem) item).picturePaths));
            }
            points = 1;
        } else if (item instanceof WaveEffectItem) {
            paths.addAll(((WaveEffectItem) item).picturePaths);
            // A wave item without custom pictures adds its bundled picture resource after the
            // files; a value of 0 adds nothing.
            pictureRes = ((WaveEffectItem) item).customPictures ? 0 : ((WaveEffectItem) item).pictureRes;
        } else {
            return;
        }
        AnimatedBitmapView effect = new AnimatedBitmapView();
        effect.context = getContext();
        effect.liveViewPresenter = this;
        effect.frames = new ArrayList();
        for (String path : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A file that fails to decode is skipped, so there can be fewer frames than paths.
            if (bitmap != null) {
                effect.frames.add(bitmap);
            }
        }
        if (pictureRes != 0) {
            effect.frames.add(BitmapFactory.decodeResource(getResources(), pictureRes));
        }
        effect.positions = new ArrayList();
        for (int i = 0; i < points; i++) {
            effect.positions.add(new PointF());
        }
        // Before the first layout the width is 0, so the points stay at the origin until
        // onSizeChanged places them.
        placePoints(effect.positions, getWidth(), getHeight());
        int count = effect.frames.size();
        // Frame i starts at i * 800 ms, and the extra entry marks the end of the cycle. For
        // example, 3 frames give 0, 800, 1600 and 2400, with a 2400 ms cycle.
        effect.frameTimes = new int[count + 1];
        for (int i = 0; i <= count; i++) {
            effect.frameTimes[i] = i * FRAME_MS;
        }
        effect.cycleDuration = count * FRAME_MS;
        effect.bitmapRect = new Rect();
        effect.drawRect = new RectF();
        // 32 dp in pixels, for example 96 px at density 3.
        effect.offsetY = getResources().getDisplayMetrics().density * 32;
        renderer = effect;
        // The renderer gets the current size before onStart, then invalidate asks for the first
        // onDraw.
        effect.onSizeChanged(getWidth(), getHeight());
        effect.onStart();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            renderer.onSizeChanged(w, h);
            // The cast holds because setLiveEffectItem only ever assigns an AnimatedBitmapView.
            placePoints(((AnimatedBitmapView) renderer).positions, w, h);
        }
    }

    /** Spreads the points evenly across the width, alternately above and below the middle. */
    private static void placePoints(ArrayList positions, int width, int height) {
        // For example, 3 points in a 900 x 600 view get x of 225, 450 and 675 and y of 225, 375
        // and 225. A single point sits at the centre, and a width of 0 leaves the points
        // unchanged.
        int count = positions.size();
        for (int i = 0; i < count && width > 0; i++) {
            ((PointF) positions.get(i)).set(width * (i + 1f) / (count + 1),
                    height / 2f + (count == 1 ? 0 : (i % 2 == 0 ? -height / 8f : height / 8f)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.draw(canvas);
            // The next frame is requested only while running is set, so after pause the loop ends
            // with the frame just drawn.
            if (running) {
                postInvalidateOnAnimation();
            }
        }
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
        // invalidate restarts the frame loop that pause let end.
        invalidate();
    }

    public void release() {
        if (renderer != null) {
            // The field is cleared after release so onDraw stops drawing the released renderer.
            renderer.release();
            renderer = null;
        }
    }
}
