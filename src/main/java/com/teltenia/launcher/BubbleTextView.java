/*
 * A single-line, centred text view that draws an item's icon bitmap above its title. It keeps the
 * item as its tag, for click handlers and lookups. Both public apply methods end in apply, which
 * sizes the icon to the app icon dimension. An unread count above zero adds a badge, painted after
 * the normal icon and text.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AppItemInfo;
import unnamed.ItemInfo;
import unnamed.ShortcutInfo;

/** An icon with its label below: a shortcut, a folder or a drawer app; its item is its tag. */
public class BubbleTextView extends AppCompatTextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setMaxLines(1);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setFocusable(true);
        setTextColor(getResources().getColorStateList(com.teltenia.launcher.cool.R.color.icon_text));
        setBackgroundResource(com.teltenia.launcher.cool.R.drawable.icon_focus_bg);
        int pad = getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.icon_padding);
        setPadding(pad, pad, pad, pad);
        setCompoundDrawablePadding(pad);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        apply(info, info.iconBitmap);
    }

    public void applyFromApplicationInfo(AppItemInfo info) {
        apply(info, info.iconBitmap);
    }

    void apply(ItemInfo info, Bitmap icon) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        int size = getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.app_icon_size);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set. The bitmap is
        // drawn into a square of the app icon size.
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(null, drawable, null, null);
        setText(info.title);
        // AppsCustomizePagedView.removeComponents matches items by this tag.
        setTag(info);
    }

    // The unread badge (a red disc with the count at the icon's top right; 0 shows none)
    public int unreadCount;
    private final android.graphics.Paint badgePaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    public void setUnreadCount(int count) {
        unreadCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (unreadCount > 0) {
            float size = getResources().getDimension(com.teltenia.launcher.cool.R.dimen.app_icon_size);
            // The badge radius is a fifth of the icon size: a 60 px icon gives r = 12.
            float r = size / 5;
            // The centre sits r/2 inside the right edge of a horizontally centred icon: in a 100
            // px wide view, (100+60)/2 - 6 = 74.
            float cx = (getWidth() + size) / 2 - r / 2;
            float cy = r + getPaddingTop();
            badgePaint.setColor(0xFFE53935);
            canvas.drawCircle(cx, cy, r, badgePaint);
            badgePaint.setColor(0xFFFFFFFF);
            badgePaint.setTextSize(r * 1.2f);
            badgePaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // Counts above 99 show as "99+". Dropping the baseline by 0.4 r brings the digits near
            // the disc's vertical centre.
            canvas.drawText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount), cx, cy + r * 0.4f, badgePaint);
        }
    }
}
