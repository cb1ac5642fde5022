/*
 * Forwards each app-open ad callback to an AdController by wrapping the event in a task object and
 * passing it, with the host, to AdController.dispatch. The kind field picks one of two sets of
 * task codes, so two bridges sharing one host can report through separate codes. Nothing is done
 * in the callbacks themselves beyond choosing the task.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class AppOpenCallbackBridge implements AppOpenAdEventCallback {
    /**
     * Only 0 is tested: kind 0 uses the first set of codes (6, 7, 11, 0, primary screen tasks) and
     * every other value uses the second set (9, 8, 14, 1, secondary screen tasks).
     */
    public final int kind;
    public final AdController host;

    public AppOpenCallbackBridge(AdController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                AdController.dispatch(host, new AdEventTask(this, 6));
                return;
            default:
                AdController.dispatch(host, new AdEventTask(this, 9));
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AdController.dispatch(host, new PrimaryScreenEventTask(this, 0));
                return;
            default:
                AdController.dispatch(host, new SecondaryScreenEventTask(this, 0));
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
        switch (this.kind) {
            case 0:
                // The error object travels inside the task, so the host sees the failure details.
                AdController.dispatch(host, new AdErrorTask(11, this, fullScreenContentError));
                return;
            default:
                AdController.dispatch(host, new AdErrorTask(14, this, fullScreenContentError));
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                // Unlike clicks and screen events, impression tasks are built without a reference
                // to this bridge and carry only their code.
                AdController.dispatch(host, new AdEventTask(7));
                return;
            default:
                AdController.dispatch(host, new AdEventTask(8));
                return;
        }
    }

    @Override
    public final void onAdPaid(AdValue adValue) {
        switch (this.kind) {
            case 0:
                // The ad value is passed through unchanged; the second argument tells the host
                // which bridge kind reported it.
                AdController.dispatch(host, new AdPaidTask(adValue, 0));
                return;
            default:
                AdController.dispatch(host, new AdPaidTask(adValue, 1));
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AdController.dispatch(host, new PrimaryScreenEventTask(this, 1));
                return;
            default:
                AdController.dispatch(host, new SecondaryScreenEventTask(this, 1));
                return;
        }
    }
}
