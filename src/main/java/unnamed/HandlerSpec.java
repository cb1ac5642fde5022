package unnamed;

/**
 * Type of handlers (DelegatingHandler).
 */
public interface HandlerSpec {
}
