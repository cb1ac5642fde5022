/*
 * Draws one animated sprite, picked from bitmap frames by elapsed time, at each of a list of
 * positions on a canvas. draw advances a wall-clock timer that restarts after cycleDuration, and
 * currentFrameIndex maps that time onto the frameTimes boundaries to pick the frame. release drops
 * the frame and position lists, so draw must not run after it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

public final class AnimatedBitmapView extends LiveEffect {

    public LiveEffectHost liveViewPresenter;

    public Context context;

    public int width;

    public int height;

    public Rect bitmapRect;

    public RectF drawRect;

    public float offsetY;

    public ArrayList frames;

    public ArrayList positions;

    /**
     * Frame boundaries in milliseconds; null makes draw return early, and fewer than three entries
     * always gives frame 0.
     */
    public int[] frameTimes;

    /**
     * Zero or less skips the timer, freezing elapsedTime and so the frame.
     */
    public int cycleDuration;

    public int elapsedTime;

    public boolean visible;

    public long cycleStartTime;

    public long idleStartTime;

    @Override
    public final void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void release() {
        this.context = null;
        this.liveViewPresenter = null;
        this.frames.clear();
        this.frames = null;
        this.positions.clear();
        this.positions = null;
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF drawRect = this.drawRect;
        Rect rect = this.bitmapRect;
        if (this.cycleDuration > 0) {
            if (this.cycleStartTime == 0) {
                this.cycleStartTime = System.currentTimeMillis();
            }
            this.elapsedTime = (int) (System.currentTimeMillis() - this.cycleStartTime);
            // Past the duration, elapsed drops to 0 and the zeroed start makes the next draw begin
            // a new cycle.
            if (this.elapsedTime > this.cycleDuration) {
                this.elapsedTime = 0;
                this.cycleStartTime = 0L;
            }
            if (this.idleStartTime == 0) {
                this.idleStartTime = System.currentTimeMillis();
            }
            // After ten seconds, once back on frame 0, the idle timer is zeroed and restarts on
            // the next draw.
            if (((int) (System.currentTimeMillis() - this.idleStartTime)) > 10000 && currentFrameIndex() == 0) {
                this.idleStartTime = 0L;
            }
        }
        if (this.frameTimes == null || this.frames.size() <= 0) {
            return;
        }
        int frameIndex = currentFrameIndex();
        Bitmap bitmap = null;
        if (frameIndex < this.frames.size()) {
            bitmap = (Bitmap) this.frames.get(frameIndex);
        }
        if (bitmap != null) {
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            float width = 130.0f;
            // Width is fixed at 130 pixels: a 260×200 bitmap gets 130/260×200 = 100 pixels of
            // height.
            float height = (130.0f / bitmap.getWidth()) * bitmap.getHeight();
            for (PointF pointF : (ArrayList<PointF>) this.positions) {
                // Integer division: width 1080 with two positions gives 360, shared by every point
                // with a zero coordinate.
                float x = this.width / (this.positions.size() + 1);
                float y = this.height / 2.0f;
                if (pointF.x != 0.0f && pointF.y != 0.0f) {
                    x = pointF.x;
                    y = pointF.y;
                }
                drawRect.set(x - (width / 2.0f), (y - height) + this.offsetY, (width / 2.0f) + x, y + this.offsetY);
                if (drawRect.right > 0.0f && drawRect.left < this.width) {
                    canvas.drawBitmap(bitmap, rect, drawRect, null);
                }
            }
        }
    }

    /**
     * Returns the first i whose boundary times[i+1] reaches elapsedTime, or 0 when past the last
     * boundary. With {0,100,200,300}: 150 gives 1, 100 gives 0, 350 gives 0.
     */
    public final int currentFrameIndex() {
        if (this.frameTimes != null && this.frameTimes.length > 2) {
            int i = 0;
            while (true) {
                int[] times = this.frameTimes;
                if (i >= times.length - 1) {
                    return 0;
                }
                int elapsed = this.elapsedTime;
                int firstTime = times[0];
                if (elapsed == firstTime) {
                    return i;
                }
                int next = i + 1;
                int nextTime = times[next];
                if (elapsed == nextTime || elapsed > firstTime && elapsed < nextTime) {
                    break;
                }
                i = next;
            }
            return i;
        }
        return 0;
    }
}
