/*
 * A Guava AsyncFunction that holds a fixed set of arguments. It forwards them, along with its
 * input cast to Void, to one of two loader methods chosen by kind, and returns that method's
 * future unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdsAsyncFunction implements AsyncFunction {
    public final int kind;
    public final ads_mobile_sdk.b7 loader;
    public final Context context;
    public final String adUnitId;
    public final View anchorView;
    public final Activity activity;

    public AdsAsyncFunction(ads_mobile_sdk.b7 loader, Context context, String adUnitId, View anchorView, Activity activity, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.context = context;
        this.adUnitId = adUnitId;
        this.anchorView = anchorView;
        this.activity = activity;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // kind 0 selects the first method. Every other value, such as 1 or -1, falls through to
        // the second.
        switch (kind) {
            case 0:
                return loader.a(context, adUnitId, anchorView, activity, (Void) input);
            default:
                return loader.b(context, adUnitId, anchorView, activity, (Void) input);
        }
    }
}
