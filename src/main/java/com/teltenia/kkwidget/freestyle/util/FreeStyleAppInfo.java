/*
 * An immutable holder that ties an app's component to the label and icon loaded for it. The widget
 * can draw it from these and later save it again by its component alone.
 */
package com.teltenia.kkwidget.freestyle.util;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/** One app placed on a free-style widget: its launcher activity, title and icon. */
public class FreeStyleAppInfo {

    public final ComponentName componentName;
    public final CharSequence title;
    public final Drawable icon;

    public FreeStyleAppInfo(ComponentName componentName, CharSequence title, Drawable icon) {
        this.componentName = componentName;
        this.title = title;
        this.icon = icon;
    }
}
