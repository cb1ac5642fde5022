/*
 * A data-binding class for an icon-shape picker layout. A static table maps view ids to slots,
 * mapBindings fills a 24-slot array from the inflated view tree, and the constructor casts those
 * slots into typed fields. executeBindings has no expressions to evaluate and only clears the
 * dirty flag. markDirty sets the flag and asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ChooseIconShapeBinding extends ViewDataBinding {
    /**
     * Maps each child view id to its slot in the bound array. Slot 0 is not listed; the
     * constructor reads it as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_INDEX;
    public final ImageView circleShapeIcon;
    public final ImageView cookieShapeIcon;
    public final ImageView heartShapeIcon;
    public final ImageView iosSquareShapeIcon;
    public final LinearLayout iconShapeLayout;
    public final ImageView lemonShapeIcon;
    public final ImageView nextShapeIcon;
    public final ConstraintLayout iconShapePreviewLayout;
    public final ImageView roundSquareShapeIcon;
    public final ImageView squareRoundShapeIcon;
    public final ImageView teardropShapeIcon;
    public final ImageView recommendIcon1;
    public final ImageView recommendIcon2;
    public final ImageView recommendIcon3;
    public final ImageView recommendIcon4;
    public final ImageView recommendIcon5;
    public final ImageView recommendIcon6;
    public final ImageView recommendIcon7;
    public final ImageView recommendIcon8;
    /**
     * Pending-binding flags: -1 marks everything pending before the first bind, and 0 means up to
     * date.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX = sparseIntArray;
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.choose_icon_top, 1);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.choose_icon_shape_tv, 2);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.choose_icon_shape_sub_tv, 3);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_preview_layout, 4);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.wallpaper_recommend_now_pic_iv, 5);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_1, 6);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_2, 7);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_3, 8);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_4, 9);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_5, 10);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_6, 11);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_7, 12);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.recommend_icon_8, 13);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_layout, 14);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_square_round, 15);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_circle, 16);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_heart, 17);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_round_square, 18);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_ios_square, 19);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_cookie, 20);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_teardrop, 21);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_lemon, 22);
        sparseIntArray.put(com.teltenia.launcher.cool.R.id.icon_shape_next, 23);
    }

    public ChooseIconShapeBinding(View view) {
        // 24 is the slot count, covering indexes 0 to 23 to match the highest slot, 23, in
        // VIEW_INDEX. Changing the layout's ids means updating this count and the table together.
        this(view, mapBindings(view, 24, null, VIEW_INDEX));
    }

    private ChooseIconShapeBinding(View view, Object[] arrayOfObject) {
        super(view, 0, null);

        TextView chooseIconShapeSubTv = (TextView) arrayOfObject[3];
        TextView chooseIconShapeTv = (TextView) arrayOfObject[2];
        ConstraintLayout chooseIconTop = (ConstraintLayout) arrayOfObject[1];
        ShapeableImageView recommendNowPic = (ShapeableImageView) arrayOfObject[5];

        // Each cast must match the view type found at that slot in the layout; a mismatch throws
        // ClassCastException during construction.
        this.circleShapeIcon = (ImageView) arrayOfObject[16];
        this.cookieShapeIcon = (ImageView) arrayOfObject[20];
        this.heartShapeIcon = (ImageView) arrayOfObject[17];
        this.iosSquareShapeIcon = (ImageView) arrayOfObject[19];
        this.iconShapeLayout = (LinearLayout) arrayOfObject[14];
        this.lemonShapeIcon = (ImageView) arrayOfObject[22];
        this.nextShapeIcon = (ImageView) arrayOfObject[23];
        this.iconShapePreviewLayout = (ConstraintLayout) arrayOfObject[4];
        this.roundSquareShapeIcon = (ImageView) arrayOfObject[18];
        this.squareRoundShapeIcon = (ImageView) arrayOfObject[15];
        this.teardropShapeIcon = (ImageView) arrayOfObject[21];
        this.recommendIcon1 = (ImageView) arrayOfObject[6];
        this.recommendIcon2 = (ImageView) arrayOfObject[7];
        this.recommendIcon3 = (ImageView) arrayOfObject[8];
        this.recommendIcon4 = (ImageView) arrayOfObject[9];
        this.recommendIcon5 = (ImageView) arrayOfObject[10];
        this.recommendIcon6 = (ImageView) arrayOfObject[11];
        this.recommendIcon7 = (ImageView) arrayOfObject[12];
        this.recommendIcon8 = (ImageView) arrayOfObject[13];

        this.dirtyFlags = -1L;
        ((ConstraintLayout) arrayOfObject[0]).setTag(null);
        setRootTag(view);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
        markDirty();
    }

    @Override
    public final void executeBindings() {
        // Every access to dirtyFlags in this class locks this instance, so markDirty and
        // executeBindings cannot interleave on the long value.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings has run; any nonzero value
            // counts.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void markDirty() {
        synchronized (this) {
            // Overwrites with 1 rather than OR-ing a bit in, since the shown code only ever tests
            // for nonzero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
