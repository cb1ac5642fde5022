/*
 * Declares a single lookup that returns the item at an index as an Object.
 */
package unnamed;

public interface ItemProvider {

	  public Object getItem(int index);
	}
