package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** Creates the AppCompat form of the plain text and image views of a layout; others are left to the inflater. */
public final class ViewInflaterDelegate {
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "ImageView":
                return new AppCompatImageView(context, attrs);
            default:
                return null;
        }
    }
}
