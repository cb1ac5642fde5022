package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Each method calls the matching View method directly. These methods are public only from API
 * level 29, so this variant needs that level or newer.
 */
public final class ym5 extends xm5 {
    @Override
    public final float c(View view) {
        return view.getTransitionAlpha();
    }
    @Override
    public final void g(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }
    @Override
    public final void h(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
    @Override
    public final void i(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
    @Override
    public final void j(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
    @Override
    public final void k(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }
    @Override
    public final void l(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    public ym5(int type) {
        super(type);
    }
}
