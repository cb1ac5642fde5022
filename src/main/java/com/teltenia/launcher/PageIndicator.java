/*
 * Draws a centred row of dots sized from the view's height. setPages and setballAlpha store state
 * and trigger a redraw.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One dot per workspace page, the current one solid. */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pages;
    private int current;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setPages(int pages, int current) {
        this.pages = pages;
        this.current = current;
        ballAlpha = 255;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 6f;
        // Dots sit 4r apart centre to centre, so the row starts (pages - 1) * 2r left of centre.
        // For example, height 30 gives r = 5, and 3 pages in width 100 draw at x 30, 50 and 70.
        float x = getWidth() / 2f - (pages - 1) * 2 * r;
        for (int i = 0; i < pages; i++) {
            paint.setAlpha(i == current ? ballAlpha : 96);
            canvas.drawCircle(x + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }

    // The current page's dot fades while the library is pulled, until the page changes.
    private int ballAlpha = 255;

    public void setballAlpha(int alpha) {
        ballAlpha = alpha;
        invalidate();
    }
}
