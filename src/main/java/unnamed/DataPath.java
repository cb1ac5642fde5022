package unnamed;

/**
 * A path that a DataSource opens.
 */
public class DataPath {
}
