package unnamed;

/**
 * The component half of a TypedStringPair.
 */
public class ComponentEntry {
}
