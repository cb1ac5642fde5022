/*
 * Records the variant at construction; VariantView gets only the context, and the number never
 * changes afterwards.
 */
package unnamed;

import android.content.Context;

/**
 * A VariantView that keeps the variant number it was built for (0, 1 or 2).
 */
public class IndexedVariantView extends VariantView {
    public final int variant;

    public IndexedVariantView(Context context, int variant) {
        super(context);
        this.variant = variant;
    }
}
