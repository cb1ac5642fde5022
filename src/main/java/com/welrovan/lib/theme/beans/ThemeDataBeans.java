/*
 * A bare holder of two public fields, read and written directly with no accessors.
 */
package com.welrovan.lib.theme.beans;

/** A theme the store applies: its package and name. */
public final class ThemeDataBeans {
    public String mThemePackageName;
    public String mThemeName;
}
