/*
 * A HandlerSpec that only stores the HandlerTarget given at construction.
 */
package unnamed;

public final class DelegatingHandler implements HandlerSpec {
	public final HandlerTarget target;

	public DelegatingHandler(HandlerTarget target) {
		this.target = target;
	}
}
