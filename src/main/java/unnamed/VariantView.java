package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that a VariantFactory creates.
 */
public class VariantView extends View {
    public VariantView(Context context) {
        super(context);
    }
}
