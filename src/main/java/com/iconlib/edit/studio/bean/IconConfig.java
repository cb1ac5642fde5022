/*
 * Bundles one icon pack's settings, each final and set once by the constructor. The title is read
 * through getTitle, and the other fields are read directly.
 */
package com.iconlib.edit.studio.bean;

/** An icon-pack configuration of the icon editor; only its title is read. */
public final class IconConfig {
    private final String title;
    public final String background;
    public final String foreground;
    public final String mask;
    public final String shape;
    public final int size;
    public final String color;

    public IconConfig(String title, String background, String foreground, String mask, String shape, int size,
            String color) {
        this.title = title;
        this.background = background;
        this.foreground = foreground;
        this.mask = mask;
        this.shape = shape;
        this.size = size;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }
}
