/*
 * Guava Function that forwards its input to one of owner's a overloads, chosen by kind.
 */
package unnamed;

import ads_mobile_sdk.ak;
import ads_mobile_sdk.ci2;
import ads_mobile_sdk.vh2;

import com.google.common.base.Function;

public final class TransformFunction implements com.google.common.base.Function
{
    public final int kind;
    public final vh2 owner;

    public TransformFunction(final vh2 owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(final Object o) {
        // Kind 0 casts the input to ak, and any other kind casts it to ci2. An input of another
        // type fails with ClassCastException before owner is called.
        switch (kind) {
            default: {
                return owner.a((ci2)o);
            }
            case 0: {
                return owner.a((ak)o);
            }
        }
    }
}
