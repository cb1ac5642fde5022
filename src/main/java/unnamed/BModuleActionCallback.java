package unnamed;

/**
 * A pair of values (TypedStringPair reads first as a ComponentEntry and second as its label).
 */
public class BModuleActionCallback {
    public Object first;
    public Object second;
}
