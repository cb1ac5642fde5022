/*
 * Single-value enum; DEFAULT is the only tab a MediaPickRequest can name.
 */
package unnamed;

/** The tab the media picker opens on. */
public enum PickerTab {
    DEFAULT
}
