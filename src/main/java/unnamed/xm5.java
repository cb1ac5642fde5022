package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * View operations for transitions; ym5 does them with the View methods of API 29.
 */
public abstract class xm5 {
    public final int type;

    public xm5(int type) {
        this.type = type;
    }

    /** Transition alpha of the view. */
    public abstract float c(View view);

    /** Sets the animation matrix. */
    public abstract void g(View view, Matrix matrix);

    /** Sets left, top, right and bottom. */
    public abstract void h(View view, int left, int top, int right, int bottom);

    /** Sets the transition alpha. */
    public abstract void i(View view, float alpha);

    /** Sets the transition visibility. */
    public abstract void j(View view, int visibility);

    /** Transforms the matrix to global coordinates. */
    public abstract void k(View view, Matrix matrix);

    /** Transforms the matrix to local coordinates. */
    public abstract void l(View view, Matrix matrix);
}
