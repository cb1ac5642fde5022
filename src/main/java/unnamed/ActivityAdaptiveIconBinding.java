/*
 * Binds an adaptive-icon settings layout to typed view fields, with no binding expressions. The
 * static table gives each view id a slot number. The public constructor has mapBindings walk the
 * inflated tree into a 58-slot array, and the private constructor casts each slot to its view type
 * and stores it. dirtyFlags is the only mutable state and is read and written under the instance
 * lock: the constructor leaves it at 2 and requests a rebind, executeBindings only resets it to 0,
 * and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public final class ActivityAdaptiveIconBinding extends ViewDataBinding {
    /**
     * Lookup from view resource id to slot index in the array that mapBindings returns. Slots 1 to
     * 57 are filled here. Slot 0 is the root view, which the constructor casts to LinearLayout and
     * tags. Every slot number must stay below the 58 passed to mapBindings, and a number reused
     * for two ids would make two fields read the same view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-bind bits guarded by synchronized(this); any nonzero value makes hasPendingBindings
     * return true. The value is 2 after construction and 0 after executeBindings.
     */
    public long dirtyFlags;
    /**
     * Each public view field is final and set once in the private constructor from its slot, so
     * the declared type must match the layout element at that slot.
     */
    public final ImageView back;
    public final FrameLayout content;
    public final LinearLayout enableIconShape;
    public final LinearLayout flowerShapeContainer;
    public final RelativeLayout fragmentContainer;
    public final SwitchCompat iconThemeMasking;
    public final LinearLayout previewIcons;
    /**
     * Numbered shapes do not follow slot order: shape1 to shape3 come from slots 44 to 46, shape4
     * from slot 34 between the named shapes, and shape5 to shape15 from slots 47 to 57.
     */
    public final RadioButton shape1;
    public final RadioButton shape10;
    public final RadioButton shape11;
    public final RadioButton shape12;
    public final RadioButton shape13;
    public final RadioButton shape14;
    public final RadioButton shape15;
    public final RadioButton shape2;
    public final RadioButton shape3;
    public final RadioButton shape4;
    public final RadioButton shape5;
    public final RadioButton shape6;
    public final RadioButton shape7;
    public final RadioButton shape8;
    public final RadioButton shape9;
    public final RadioButton shapeAmber;
    public final RadioButton shapeCircle;
    public final RadioButton shapeFlower1;
    public final RadioButton shapeFlower10;
    public final RadioButton shapeFlower11;
    public final RadioButton shapeFlower12;
    public final RadioButton shapeFlower2;
    public final RadioButton shapeFlower3;
    public final RadioButton shapeFlower4;
    public final RadioButton shapeFlower5;
    public final RadioButton shapeFlower6;
    public final RadioButton shapeFlower7;
    public final RadioButton shapeFlower8;
    public final RadioButton shapeFlower9;
    public final GridLayout shapeGroup;
    public final RadioButton shapeHeart;
    public final RadioButton shapeHexagon;
    public final RadioButton shapeHive;
    public final RadioButton shapeLemon;
    public final RadioButton shapeNone;
    public final RadioButton shapeOctagon;
    public final TextView shapeOtherTitle;
    public final RadioButton shapeRoundPentagon;
    public final RadioButton shapeRoundRectangle;
    public final RadioButton shapeRoundedSquare;
    public final RadioButton shapeSquare;
    public final RadioButton shapeSquareSmallCorners;
    public final RadioButton shapeSquircle;
    public final RadioButton shapeStamp;
    public final RadioButton shapeStar;
    public final RadioButton shapeTeardrop;

    static {
        // Slot numbers here must agree with the bindings indexes in the private constructor.
        // Changing one side alone either stores the wrong view or throws ClassCastException at
        // construction.
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.fragment_container, 1);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.back, 2);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.preview_icons, 3);
        // legacy_icon (slot 4) and main_settings (slot 6) are mapped but only read into
        // constructor locals, so no field exposes them.
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.legacy_icon, 4);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.content, 5);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.main_settings, 6);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.enable_icon_shape, 7);
        // These two are framework ids from android.R, not app ids. Slots 8 and 9 are likewise read
        // only into locals.
        sViewsWithIds.put(android.R.id.title, 8);
        sViewsWithIds.put(android.R.id.widget_frame, 9);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.icon_theme_masking, 10);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_group, 11);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.flower_shape_container, 12);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_1, 13);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_2, 14);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_3, 15);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_4, 16);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_5, 17);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_6, 18);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_7, 19);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_8, 20);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_9, 21);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_10, 22);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_11, 23);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_flower_12, 24);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_other_title, 25);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_none, 26);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_square_small_corners, 27);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_rounded_square, 28);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_squircle, 29);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_square, 30);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_circle, 31);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_teardrop, 32);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_hexagon, 33);
        // shape_4 takes slot 34 here, between hexagon and amber, rather than a slot next to
        // shape_3.
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_4, 34);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_amber, 35);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_stamp, 36);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_octagon, 37);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_lemon, 38);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_hive, 39);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_round_pentagon, 40);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_round_rectangle, 41);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_heart, 42);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_star, 43);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_1, 44);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_2, 45);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_3, 46);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_5, 47);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_6, 48);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_7, 49);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_8, 50);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_9, 51);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_10, 52);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_11, 53);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_12, 54);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_13, 55);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_14, 56);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.shape_15, 57);
    }

    @Override
    public final void executeBindings() {
        // With nothing to evaluate, binding consists only of clearing the flags. The lock is the
        // same one used by hasPendingBindings and the constructor.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ActivityAdaptiveIconBinding(View view) {
        // mapBindings walks the tree from view and returns an Object array of length 58, placing
        // each view whose id appears in sViewsWithIds at its slot.
        this(view, ViewDataBinding.mapBindings(view, 58, null, sViewsWithIds));
    }

    private ActivityAdaptiveIconBinding(View view, Object[] bindings) {
        // The casts that follow index the array built by the public constructor. A slot whose view
        // the tree lacks yields a null field rather than an exception, because casting null
        // succeeds.
        super(view, 0, null);
        this.back = (ImageView) bindings[2];
        this.content = (FrameLayout) bindings[5];
        this.enableIconShape = (LinearLayout) bindings[7];
        this.flowerShapeContainer = (LinearLayout) bindings[12];
        this.fragmentContainer = (RelativeLayout) bindings[1];
        this.iconThemeMasking = (SwitchCompat) bindings[10];

        // Locals for slots 4, 6, 8 and 9: the casts still check each view's type, but the
        // references are dropped when the constructor returns.
        TextView legacyIcon = (TextView) bindings[4];
        ScrollView mainSettings = (ScrollView) bindings[6];
        this.previewIcons = (LinearLayout) bindings[3];
        this.shape1 = (RadioButton) bindings[44];
        this.shape10 = (RadioButton) bindings[52];
        this.shape11 = (RadioButton) bindings[53];
        this.shape12 = (RadioButton) bindings[54];
        this.shape13 = (RadioButton) bindings[55];
        this.shape14 = (RadioButton) bindings[56];
        this.shape15 = (RadioButton) bindings[57];
        this.shape2 = (RadioButton) bindings[45];
        this.shape3 = (RadioButton) bindings[46];
        this.shape4 = (RadioButton) bindings[34];
        this.shape5 = (RadioButton) bindings[47];
        this.shape6 = (RadioButton) bindings[48];
        this.shape7 = (RadioButton) bindings[49];
        this.shape8 = (RadioButton) bindings[50];
        this.shape9 = (RadioButton) bindings[51];
        this.shapeAmber = (RadioButton) bindings[35];
        this.shapeCircle = (RadioButton) bindings[31];
        this.shapeFlower1 = (RadioButton) bindings[13];
        this.shapeFlower10 = (RadioButton) bindings[22];
        this.shapeFlower11 = (RadioButton) bindings[23];
        this.shapeFlower12 = (RadioButton) bindings[24];
        this.shapeFlower2 = (RadioButton) bindings[14];
        this.shapeFlower3 = (RadioButton) bindings[15];
        this.shapeFlower4 = (RadioButton) bindings[16];
        this.shapeFlower5 = (RadioButton) bindings[17];
        this.shapeFlower6 = (RadioButton) bindings[18];
        this.shapeFlower7 = (RadioButton) bindings[19];
        this.shapeFlower8 = (RadioButton) bindings[20];
        this.shapeFlower9 = (RadioButton) bindings[21];
        this.shapeGroup = (GridLayout) bindings[11];
        this.shapeHeart = (RadioButton) bindings[42];
        this.shapeHexagon = (RadioButton) bindings[33];
        this.shapeHive = (RadioButton) bindings[39];
        this.shapeLemon = (RadioButton) bindings[38];
        this.shapeNone = (RadioButton) bindings[26];
        this.shapeOctagon = (RadioButton) bindings[37];
        this.shapeOtherTitle = (TextView) bindings[25];
        this.shapeRoundPentagon = (RadioButton) bindings[40];
        this.shapeRoundRectangle = (RadioButton) bindings[41];
        this.shapeRoundedSquare = (RadioButton) bindings[28];
        this.shapeSquare = (RadioButton) bindings[30];
        this.shapeSquareSmallCorners = (RadioButton) bindings[27];
        this.shapeSquircle = (RadioButton) bindings[29];
        this.shapeStamp = (RadioButton) bindings[36];
        this.shapeStar = (RadioButton) bindings[43];
        this.shapeTeardrop = (RadioButton) bindings[32];
        TextView title = (TextView) bindings[8];
        LinearLayout widgetFrame = (LinearLayout) bindings[9];
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag("layout/activity_adaptiveicon_0");

        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // The write under the lock leaves dirtyFlags at 2, replacing the -1 set above, so
        // hasPendingBindings stays true until the first executeBindings.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Schedules a pass that runs executeBindings, which clears the flags set just above.
        requestRebind();
    }
}
