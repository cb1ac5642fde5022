/*
 * A plain FrameLayout base whose two-argument constructor lets subclasses be inflated from layout
 * XML.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the island settings sections; each inflates its own content into itself. */
public class SectionView extends FrameLayout {
    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
