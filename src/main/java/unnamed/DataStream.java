package unnamed;

/**
 * The stream that DataSource.open returns.
 */
public class DataStream {
}
