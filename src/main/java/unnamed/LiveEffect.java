/*
 * Subclasses keep their own drawing state between these calls; draw runs once per frame on the
 * canvas it is given.
 */
package unnamed;

import android.graphics.Canvas;

/** One live effect as the preview surface runs it: sized, started, drawn each frame, released. */
public abstract class LiveEffect {
    public abstract void onSizeChanged(int width, int height);

    public abstract void onStart();

    public abstract void release();

    public abstract void draw(Canvas canvas);
}
