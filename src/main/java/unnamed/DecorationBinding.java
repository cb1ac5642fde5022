/*
 * Binds the decoration editor layout. The constructor looks up views by id through mapBindings
 * into a 22-slot array, passes fourteen of them to the base class as typed fields, and tags the
 * root. No variables are bound, so executeBindings only clears the dirty flag. The constructor
 * sets that flag to 1, and hasPendingBindings reports true until the first executeBindings pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public final class DecorationBinding extends AbstractDecorationBinding {
    /**
     * Index 0 is absent here. Slot 0 of the bindings array holds the layout's CoordinatorLayout
     * root, which the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) and is reset to 1 by the constructor. Any nonzero value means a
     * rebind is pending. It is read and written only while holding this object's monitor.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.decoration_top, 1);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.random_decoration, 2);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.decoration_rv, 3);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.top_container, 4);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.overwrite_background, 5);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.overwrite_logo, 6);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.enable_switch, 7);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.color_container, 8);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.color_filter, 9);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.color, 10);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.rv_parent, 11);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.rv_tv, 12);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.select_dec, 13);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.rv, 14);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.relation, 15);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.adapter_place, 16);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.angle, 17);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.scale, 18);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.opacity, 19);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.offset_x, 20);
        sViewsWithIds.put(com.teltenia.launcher.cool.R.id.offset_y, 21);
    }

    public DecorationBinding(View root) {
        // 22 is the size of the bindings array: slots 0 through 21, matching the highest index in
        // sViewsWithIds. The null means there is no table of included layouts.
        this(root, mapBindings(root, 22, null, sViewsWithIds));
    }

    private DecorationBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not array index order; for
        // example, bindings[16] (adapter_place) comes first as a SwitchCompat. Changing either
        // side without the other mismatches a cast and throws ClassCastException.
        super(null, root, (SwitchCompat) bindings[16], (SeekbarContainerView) bindings[17], (TextView) bindings[10], (CheckBox) bindings[9], (RecyclerView) bindings[3], (SeekbarContainerView) bindings[20], (SeekbarContainerView) bindings[21], (SeekbarContainerView) bindings[19], (SwitchMaterial) bindings[5], (SwitchMaterial) bindings[6], (SwitchMaterial) bindings[2], (RecyclerView) bindings[14], (SeekbarContainerView) bindings[18], (AppCompatButton) bindings[13]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so the data binding library can find it
        // again from that view.
        this.setRootTag(root);
        // Marks the binding dirty before requestRebind() runs, so hasPendingBindings() reports
        // pending work until executeBindings() clears it.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only a zero flag means up to date. Both the constructor's 1 and the field's initial
            // -1 count as pending.
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no bound variables or expressions, there is nothing to write into the views, so
        // resetting the flag is the entire bind pass.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
