package unnamed;

public final class FloatValue extends ru4 {
    public float value;

    public FloatValue(float v) {
        value = v;
    }

    @Override
    public void a(ru4 copyFrom) {
        value = ((FloatValue) copyFrom).value;
    }

    @Override
    public ru4 b() {
        // Returns an independent copy holding the same value.
        return new FloatValue(value);
    }

}
