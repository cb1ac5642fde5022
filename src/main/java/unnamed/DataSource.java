/*
 * open may throw FileNotFoundException for a path; close releases the source.
 */
package unnamed;

import java.io.FileNotFoundException;

/**
 * A source that opens a stream for a path (ForwardingDataSource wraps one).
 */
public abstract class DataSource {
    public abstract DataStream open(DataPath path) throws FileNotFoundException;

    public abstract void close();
}
