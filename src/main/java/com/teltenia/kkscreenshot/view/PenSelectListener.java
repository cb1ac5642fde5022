/*
 * Carries no data, only the fact that a stroke began.
 */
package com.teltenia.kkscreenshot.view;

/**
 * Told by {@link PaintSurfaceView} when the pen touches the picture to start a stroke.
 */
public interface PenSelectListener {

	void onPenSelected();
}
