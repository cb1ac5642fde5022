/*
 * Abstract holder base that passes the root, 0 and owner to the pj5 constructor and keeps title
 * and subtitle TextViews.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public abstract class TextViewHolder extends pj5 {
    public final TextView titleTextView;
    public final TextView subtitleTextView;

    public TextViewHolder(
            final gt0 owner,
            final View root,
            final TextView titleView,
            final TextView subtitleView) {
        super(root, 0, owner);
        this.titleTextView = titleView;
        this.subtitleTextView = subtitleView;
    }
}
