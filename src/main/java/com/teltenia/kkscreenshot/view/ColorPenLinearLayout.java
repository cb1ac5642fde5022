/*
 * Builds six square colour swatches in its constructor, each a plain View whose tap reports its
 * fixed colour to the current ColorSelectListener.
 */
package com.teltenia.kkscreenshot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches; a tap on one tells the listener its colour.
 */
public class ColorPenLinearLayout extends LinearLayout {

	private static final int[] COLORS = { Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE };

	private ColorSelectListener listener;

	public ColorPenLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 40 dp in pixels, for example 80 px at density 2, with a margin of one eighth of that, 10
		// px, on every side.
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		for (int color : COLORS) {
			View swatch = new View(context);
			swatch.setBackgroundColor(color);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			swatch.setOnClickListener(v -> {
				// The listener is read at tap time, so one set after construction still applies,
				// and taps before then are ignored.
				if (listener != null) {
					listener.onColorSelected(color);
				}
			});
			addView(swatch, params);
		}
	}

	public void setListener(ColorSelectListener listener) {
		this.listener = listener;
	}
}
