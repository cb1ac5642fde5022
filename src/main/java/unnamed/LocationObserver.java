/*
 * Content observer that, on every change callback, detaches the given item's view and attaches the
 * item's own switchView again. Because a Handler is passed to super, onChange is delivered on that
 * handler's thread.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/** Shows the GPS switch item's new state when the location setting changes. */
public final class LocationObserver extends ContentObserver {
    private final ConnectivitySwitchItem item;

    public LocationObserver(Handler handler, ConnectivitySwitchItem item) {
        super(handler);
        this.item = item;
    }

    @Override
    public void onChange(boolean selfChange) {
        item.detachView();
        item.attachView(item.switchView);
    }
}
