package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the icon shape chooser layout. It holds the shape option views and the eight
 * recommend icons. It has no variables, so a rebind only clears the dirty state.
 */
public final class ChooseIconShapeBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root layout,
     * which has no entry here.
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
     * 0 means nothing is pending. Always read and written while holding the lock on this.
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
        // 24 is the slot count: the root at 0 plus the ids mapped to 1..23. Adding an id to
        // VIEW_INDEX means raising this count.
        this(view, mapBindings(view, 24, null, VIEW_INDEX));
    }

    private ChooseIconShapeBinding(View view, Object[] bindings) {
        super(view, 0, null);

        // Slots 1, 2, 3 and 5 are cast here but not kept as fields. A layout change to their view
        // types still breaks these casts.
        TextView chooseIconShapeSubTv = (TextView) bindings[3];
        TextView chooseIconShapeTv = (TextView) bindings[2];
        ConstraintLayout chooseIconTop = (ConstraintLayout) bindings[1];
        ShapeableImageView recommendNowPic = (ShapeableImageView) bindings[5];

        this.circleShapeIcon = (ImageView) bindings[16];
        this.cookieShapeIcon = (ImageView) bindings[20];
        this.heartShapeIcon = (ImageView) bindings[17];
        this.iosSquareShapeIcon = (ImageView) bindings[19];
        this.iconShapeLayout = (LinearLayout) bindings[14];
        this.lemonShapeIcon = (ImageView) bindings[22];
        this.nextShapeIcon = (ImageView) bindings[23];
        this.iconShapePreviewLayout = (ConstraintLayout) bindings[4];
        this.roundSquareShapeIcon = (ImageView) bindings[18];
        this.squareRoundShapeIcon = (ImageView) bindings[15];
        this.teardropShapeIcon = (ImageView) bindings[21];
        this.recommendIcon1 = (ImageView) bindings[6];
        this.recommendIcon2 = (ImageView) bindings[7];
        this.recommendIcon3 = (ImageView) bindings[8];
        this.recommendIcon4 = (ImageView) bindings[9];
        this.recommendIcon5 = (ImageView) bindings[10];
        this.recommendIcon6 = (ImageView) bindings[11];
        this.recommendIcon7 = (ImageView) bindings[12];
        this.recommendIcon8 = (ImageView) bindings[13];

        // -1 marks every bit dirty. markDirty then sets the value to 1 before requesting a rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        markDirty();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so executing only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether it is -1 or 1.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void markDirty() {
        synchronized (this) {
            // Set under the lock before requestRebind, so hasPendingBindings already reports the
            // pending state.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
