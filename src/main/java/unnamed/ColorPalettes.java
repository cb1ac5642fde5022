/*
 * Builds, once at class load, a list of ten color lists. The first holds a single 0, and each of
 * the other nine holds three ARGB ints whose first two entries are the same value. DEFAULT_INDEX
 * is fixed at 0.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class ColorPalettes {
    public static final int DEFAULT_INDEX;

    static {
        // Because DEFAULT_INDEX is assigned in the static block rather than inline, it is not a
        // compile-time constant, so other classes read it through this class instead of inlining
        // it.
        DEFAULT_INDEX = 0;
        // palettes of three colors each, after a single-value first entry
        ArrayList palette0 = CollectionsKt.arrayListOf(new Integer[]{0});
        // Each color is boxed once and added twice, so the first two entries of a list are the
        // same Integer object.
        Integer color1 = -1223323;
        ArrayList palette1 = CollectionsKt.arrayListOf(new Integer[]{color1, color1, -11796269});
        Integer color2 = -233903;
        ArrayList palette2 = CollectionsKt.arrayListOf(new Integer[]{color2, color2, -16759410});
        Integer color3 = -12716;
        ArrayList palette3 = CollectionsKt.arrayListOf(new Integer[]{color3, color3, -16755944});
        Integer color4 = -6237080;
        ArrayList palette4 = CollectionsKt.arrayListOf(new Integer[]{color4, color4, -10927104});
        Integer color5 = -12005459;
        ArrayList palette5 = CollectionsKt.arrayListOf(new Integer[]{color5, color5, -7791360});
        Integer color6 = -11550231;
        ArrayList palette6 = CollectionsKt.arrayListOf(new Integer[]{color6, color6, -7208919});
        Integer color7 = -10642196;
        // sharedColor is boxed once and used as the third entry of the last three lists, so those
        // three entries refer to one object.
        Integer sharedColor = -1187057;
        ArrayList palette7 = CollectionsKt.arrayListOf(new Integer[]{color7, color7, sharedColor});
        Integer color8 = -5467412;
        ArrayList palette8 = CollectionsKt.arrayListOf(new Integer[]{color8, color8, sharedColor});
        Integer color9 = -1275968;
        CollectionsKt.arrayListOf(new ArrayList[]{palette0, palette1, palette2, palette3, palette4, palette5,
                palette6, palette7, palette8, CollectionsKt.arrayListOf(new Integer[]{color9, color9, sharedColor})});
    }
}
