/*
 * Immutable record of one widget request; every field is public final and set once in the
 * constructor. spanX and spanY are boxed Integers, so they can be null, and unboxing a null one
 * throws.
 */
package com.welrovan.lib.theme.widget.model;

/** A widget the theme store asks the home screen to apply: its name (e.g. "Clock3"), type, category and span. */
public final class WidgetApplyInfo {
    public final String category;
    public final String widgetName;
    public final String widgetType;
    public final Integer spanX;
    public final Integer spanY;

    public WidgetApplyInfo(String category, String widgetName, String widgetType, Integer spanX, Integer spanY) {
        this.category = category;
        this.widgetName = widgetName;
        this.widgetType = widgetType;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
