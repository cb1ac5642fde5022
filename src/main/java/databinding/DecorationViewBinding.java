/*
 * Binds decoration_view's recycler_view. inflate always inflates detached and adds the root only
 * when asked. Both paths end in bind, which looks the view up once by its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;

/** View binding of layout decoration_view. */
public final class DecorationViewBinding {
    public final RecyclerView recyclerView;

    private DecorationViewBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static DecorationViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.decoration_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DecorationViewBinding bind(View rootView) {
        // If the root has no recycler_view, findViewById returns null and the field holds null.
        return new DecorationViewBinding(rootView.findViewById(R.id.recycler_view));
    }
}
