/*
 * A plain holder for an app entry's package, label, numeric order and update time. The order
 * arrives as text and is parsed during construction.
 */
package unnamed;

public final class IconEntry {
    public String label;
    public int order;
    public String packageName;
    public long updateTime;

    public IconEntry(String packageName, String label, String order, long updateTime) {
        this.packageName = packageName;
        this.label = label;
        try {
            this.order = Integer.parseInt(order);
        } catch (Exception e) {
            e.printStackTrace();
            // Set when order is null or not an integer.
            this.order = -56798;
        }
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field at its default: null strings, order 0 and time 0.
     */
    public IconEntry() {}
}
