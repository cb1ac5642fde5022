/*
 * Declares seven abstract View operations that a subclass must supply and stores one int fixed at
 * construction. It does no work of its own. The two transform operations return nothing, so their
 * result is the change they make to the Matrix passed in.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * View operations for transitions; ViewUtilsApi29 does them with the View methods of API 29.
 */
public abstract class ViewUtilsBase {
    /**
     * Public and final, so any holder can read it, but it never changes after the constructor.
     */
    public final int type;

    public ViewUtilsBase(int type) {
        this.type = type;
    }

    /** Transition alpha of the view. */
    public abstract float getTransitionAlpha(View view);

    /** Sets the animation matrix. */
    public abstract void setAnimationMatrix(View view, Matrix matrix);

    /** Sets left, top, right and bottom. */
    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    /** Sets the transition alpha. */
    public abstract void setTransitionAlpha(View view, float alpha);

    /** Sets the transition visibility. */
    public abstract void setTransitionVisibility(View view, int visibility);

    /** Transforms the matrix to global coordinates. */
    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    /** Transforms the matrix to local coordinates. */
    public abstract void transformMatrixToLocal(View view, Matrix matrix);
}
