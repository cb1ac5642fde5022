package unnamed;

/**
 * A state record (FloatValue): it copies another record's value and creates new records.
 */
public abstract class StateRecord {
    /**
     * Copies the value of another record into this one.
     */
    public abstract void assign(StateRecord copyFrom);

    /**
     * Creates a new record of the same kind.
     */
    public abstract StateRecord create();
}
