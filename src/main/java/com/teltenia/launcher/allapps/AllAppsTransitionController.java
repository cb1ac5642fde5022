/*
 * Mixes two ARGB colours for the drawer's transition.
 */
package com.teltenia.launcher.allapps;

/** Colour steps of the all-apps drawer's open and close transition. */
public class AllAppsTransitionController {
    /** Each ARGB channel from `from` (ratio 0) to `to` (ratio 1). */
    public static int blendColors(float ratio, int from, int to) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            // Unsigned shifts keep each channel between 0 and 255, and each channel rounds. Going
            // from 0x00 to 0xFF at ratio 0.5 gives 127.5, which rounds to 0x80.
            color |= (Math.round(a + (b - a) * ratio) & 0xFF) << shift;
        }
        return color;
    }
}
