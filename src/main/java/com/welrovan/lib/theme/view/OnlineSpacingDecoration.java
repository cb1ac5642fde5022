/*
 * Passes space unchanged to LocalSpacingDecoration and adds nothing of its own.
 */
package com.welrovan.lib.theme.view;

/** The online wallpaper grid's spacing, the same as the local one's. */
public class OnlineSpacingDecoration extends LocalSpacingDecoration {
    public OnlineSpacingDecoration(int space) {
        super(space);
    }
}
