/*
 * A view model that creates its ServiceRegistry on the first getEngine call and returns the same
 * instance on every later call.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyEngineHolder extends BaseViewModel {
    public final Lazy lazyEngine = LazyKt.lazy(new ServiceFactory(21));

    public final ServiceRegistry getEngine() {
        return (ServiceRegistry) lazyEngine.getValue();
    }
}
