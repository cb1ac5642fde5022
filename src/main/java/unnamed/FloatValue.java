/*
 * Holds one float as a StateRecord. create copies the current value into a new record, and assign
 * copies a value back from another record.
 */
package unnamed;

public final class FloatValue extends StateRecord {
    public float value;

    public FloatValue(float v) {
        value = v;
    }

    @Override
    public void assign(StateRecord copyFrom) {
        value = ((FloatValue) copyFrom).value;
    }

    @Override
    public StateRecord create() {
        return new FloatValue(value);
    }

}
