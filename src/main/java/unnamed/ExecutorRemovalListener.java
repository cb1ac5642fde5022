package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

/**
 * Wraps a delegate listener. Every removal notification is passed unchanged to the delegate, run on
 * the executor.
 */
public final class ExecutorRemovalListener<K, V> implements RemovalListener<K, V> {
	public final Executor executor;
	public final RemovalListener<K, V> delegate;

	public ExecutorRemovalListener(RemovalListener<K, V> delegate, Executor executor) {
		this.executor = executor;
		this.delegate = delegate;
	}

	@Override
    public final void onRemoval(RemovalNotification<K, V> removalNotification) {
		this.executor.execute(() -> this.delegate.onRemoval(removalNotification));
	}
}
