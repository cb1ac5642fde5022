/*
 * Supplies a predicate over FilterItem that accepts every item, so no item is ever filtered out.
 */
package unnamed

class AlwaysTrueFunction : (FilterItem) -> Boolean {
    override fun invoke(item: FilterItem): Boolean
    {
      return true
    }
}
