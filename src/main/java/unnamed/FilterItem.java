package unnamed;

/**
 * An item that a filter predicate tests (AlwaysTrueFunction accepts every one).
 */
public class FilterItem {
}
