/*
 * Has a single constant, so the drawer has only one tab.
 */
package unnamed;

/** The tabs of the all-apps drawer, in their order. */
public enum AppsTab {
    Applications
}
