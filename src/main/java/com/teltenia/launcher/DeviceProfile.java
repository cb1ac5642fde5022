/*
 * Reads grid and icon sizes from resources at each construction, so every new instance reflects
 * the current resource configuration. Callers create one wherever they need the numbers.
 */
package com.teltenia.launcher;

import android.content.Context;

/** The grid of the home screen: columns and rows of a page, hotseat slots and icon size. */
public final class DeviceProfile {
    public final int numColumns;
    public final int numRows;
    public final int numHotseatIcons;
    public final int iconSizePx;

    public DeviceProfile(Context context) {
        numColumns = context.getResources().getInteger(com.teltenia.launcher.cool.R.integer.grid_columns);
        numRows = context.getResources().getInteger(com.teltenia.launcher.cool.R.integer.grid_rows);
        numHotseatIcons = context.getResources().getInteger(com.teltenia.launcher.cool.R.integer.hotseat_icons);
        iconSizePx = context.getResources().getDimensionPixelSize(com.teltenia.launcher.cool.R.dimen.app_icon_size);
        // Taken from the display width in pixels at construction; it does not follow later
        // rotations.
        scrollShiftRange = context.getResources().getDisplayMetrics().widthPixels;
    }

    // How far the App Library slides, the screen's width.
    public final float scrollShiftRange;
}
