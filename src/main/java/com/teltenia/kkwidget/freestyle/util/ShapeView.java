/*
 * Lays out and paints a widget preview from a ShapeStyle, which supplies the slot count, the slot
 * positions in a unit square, the app list and the title flag. rebuild turns the style into slot
 * centres and one icon size, and must be called again whenever the style's count changes. onDraw
 * then maps the unit square onto the largest centred square of the view. Apps fill slots in list
 * order; apps beyond the slot count are not drawn.
 */
package com.teltenia.kkwidget.freestyle.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws a free-style widget: its apps' icons placed on the style's shape, with their titles if
 * the style shows them. Slots with no app show as empty circles. The view measures to its scale
 * times the space it is given.
 */
public class ShapeView extends View {

    /**
     * A shape with a number of app slots, from min to max count in count steps. Positions are in a
     * unit square.
     */
    public abstract static class ShapeStyle {
        private final int switchPattern;
        private final int minCount;
        private final int maxCount;
        private final int countSteps;
        /**
         * Starts at minCount; setAppCount stores any value as given.
         */
        private int appCount;
        private int widgetId;
        private boolean showAppTitle;
        /**
         * setApps keeps the caller's list itself, so later changes to that list show at the next
         * draw.
         */
        private ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();

        protected ShapeStyle(int switchPattern, int minCount, int maxCount, int countSteps) {
            this.switchPattern = switchPattern;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.countSteps = countSteps;
            this.appCount = minCount;
        }

        /** Centre of slot index of count, each coordinate 0..1. */
        public abstract PointF getPosition(int index, int count);

        public int getSwitchPattern() { return switchPattern; }
        public int getMinCount() { return minCount; }
        public int getMaxCount() { return maxCount; }
        public int getCountSteps() { return countSteps; }
        public int getAppCount() { return appCount; }
        public void setAppCount(int appCount) { this.appCount = appCount; }
        public void setWidgetId(int widgetId) { this.widgetId = widgetId; }
        public void setShowAppTitle(boolean showAppTitle) { this.showAppTitle = showAppTitle; }
        public void setApps(ArrayList<FreeStyleAppInfo> apps) { this.apps = apps; }
    }

    private ShapeStyle style;
    private float scale = 1f;
    private final ArrayList<PointF> slots = new ArrayList<>();
    /** Icon side as a part of the unit square. */
    private float iconSize;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0x66FFFFFF);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setShadowLayer(2f, 0f, 1f, Color.BLACK);
    }

    public void setShapeStyle(ShapeStyle style) {
        this.style = style;
        rebuild();
        invalidate();
    }

    public void setScale(float scale) {
        // Takes effect only at the next measure; no layout is requested here.
        this.scale = scale;
    }

    /** Places the style's slots again after its count, apps or title flag changed. */
    public void rebuild() {
        slots.clear();
        if (style == null) return;
        int count = style.getAppCount();
        // Starts at the unit square's side, so a single slot, with no neighbour, gets the icon
        // size min(0.75, 0.22) = 0.22.
        float nearest = 1f;
        for (int i = 0; i < count; i++) {
            PointF p = style.getPosition(i, count);
            // Only consecutive slots are compared. For twelve slots in order round a circle of
            // radius 0.4, neighbours are about 0.207 apart, so the icon side is about 0.155 of the
            // square.
            if (i > 0) nearest = Math.min(nearest, (float) Math.hypot(p.x - slots.get(i - 1).x, p.y - slots.get(i - 1).y));
            slots.add(p);
        }
        iconSize = Math.min(nearest * 0.75f, 0.22f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the spec modes and scales the given size: 400 px at scale 0.8 measures 320.
        setMeasuredDimension((int) (MeasureSpec.getSize(widthMeasureSpec) * scale),
                (int) (MeasureSpec.getSize(heightMeasureSpec) * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style == null) return;
        // In a 300x200 view the side is 200 and the square starts 50 px from the left.
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        // Converts the icon size to pixels, e.g. 0.22 of 200 is 44. With titles it shrinks to
        // 44*3/4 = 33 to leave room for the text.
        int icon = (int) (iconSize * side);
        boolean titles = style.showAppTitle;
        if (titles) icon = icon * 3 / 4;
        // Text is a quarter of the icon side, but never under 8 px: 33 gives 8.25.
        titlePaint.setTextSize(Math.max(icon / 4f, 8f));
        for (int i = 0; i < slots.size(); i++) {
            int cx = (int) (left + slots.get(i).x * side);
            int cy = (int) (top + slots.get(i).y * side);
            if (i >= style.apps.size()) {
                canvas.drawCircle(cx, cy, icon / 2f, emptyPaint);
                continue;
            }
            FreeStyleAppInfo app = style.apps.get(i);
            if (app.icon != null) {
                // Integer halves make an odd side draw one pixel smaller: 33 becomes 16+16 = 32.
                app.icon.setBounds(cx - icon / 2, cy - icon / 2, cx + icon / 2, cy + icon / 2);
                app.icon.draw(canvas);
            }
            if (titles && app.title != null) {
                // Titles are cut to the unshrunk icon width, iconSize times side, so they can be
                // wider than the drawn icon.
                CharSequence title = TextUtils.ellipsize(app.title, new TextPaint(titlePaint),
                        iconSize * side, TextUtils.TruncateAt.END);
                // The baseline sits one text size below the icon's bottom edge.
                canvas.drawText(title.toString(), cx, cy + icon / 2f + titlePaint.getTextSize(), titlePaint);
            }
        }
    }
}
