package unnamed;

/**
 * A state record (FloatValue): it copies another record's value and creates new records.
 */
public abstract class ru4 {
    /**
     * Copies the value of another record into this one.
     */
    public abstract void a(ru4 copyFrom);

    /**
     * Creates a new record of the same kind.
     */
    public abstract ru4 b();
}
