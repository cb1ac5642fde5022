/*
 * A plain FrameLayout with only the context constructor, so it can be created from code but not
 * inflated from XML.
 */
package com.teltenia.notificationtoolbar;

import android.content.Context;
import android.widget.FrameLayout;

/** The toolbar service's boost toast view (only the type of its field is used). */
public class CleanToastView extends FrameLayout {
    public CleanToastView(Context context) {
        super(context);
    }
}
