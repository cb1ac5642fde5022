/*
 * Creates an IndexedVariantView for the stored context, choosing its index from the variant given
 * at construction.
 */
package unnamed;

import android.content.Context;

public final class VariantViewFactory implements VariantFactory {

    public VariantViewFactory(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final VariantView create(ContinuationOwner owner) {
        switch (variant) {
            case 0:
                return new IndexedVariantView(this.context, 0);
            case 1:
                return new IndexedVariantView(this.context, 1);
            // Any variant other than 0 or 1, negatives included, yields index 2.
            default:
                return new IndexedVariantView(this.context, 2);
        }
    }

    public final int variant;

    public final Context context;
}
