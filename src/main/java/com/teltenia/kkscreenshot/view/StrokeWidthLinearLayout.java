/*
 * Builds a fixed set of tappable samples in code at construction. Each sample is a 40 dp square
 * frame holding a centred dark-gray bar whose height is the offered width. Tapping a frame sends
 * that width, in pixels, to whatever listener is set at that moment, so taps before setListener do
 * nothing.
 */
package com.teltenia.kkscreenshot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row of stroke samples, each a bar as thick as its stroke; a tap on one tells the listener its width.
 */
public class StrokeWidthLinearLayout extends LinearLayout {

	/** The stroke widths offered, in dp. */
	private static final int[] WIDTHS = { 2, 4, 8, 12 };

	private StrokeSelectListener listener;

	public StrokeWidthLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		int size = (int) (40 * density);
		for (int dp : WIDTHS) {
			float width = dp * density;
			FrameLayout sample = new FrameLayout(context);
			View bar = new View(context);
			bar.setBackgroundColor(Color.DKGRAY);
			// The bar is three quarters of the frame wide. Its height is truncated to whole pixels
			// while the reported width is not: 12 dp at density 2.625 reports 31.5 px but draws a
			// 31 px bar.
			sample.addView(bar, new FrameLayout.LayoutParams(size * 3 / 4, (int) width, Gravity.CENTER));
			sample.setOnClickListener(v -> {
				if (listener != null) {
					listener.onStrokeSelected(width);
				}
			});
			addView(sample, new LayoutParams(size, size));
		}
	}

	public void setListener(StrokeSelectListener listener) {
		this.listener = listener;
	}
}
