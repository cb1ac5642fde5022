/*
 * Three-valued setting: automatic, or explicitly enabled or disabled.
 */
package unnamed;

public enum ToggleMode {
    AUTOMATIC,
    ENABLED,
    DISABLED
}
