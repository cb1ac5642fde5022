package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** A layout inflater factory that hands each view to a ViewInflaterDelegate. */
public final class ViewFactoryWrapper implements LayoutInflater.Factory2 {
    private final ViewInflaterDelegate delegate;
    private final int kind;

    public ViewFactoryWrapper(ViewInflaterDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return delegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
