package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of icons below the workspace pages, the same on every page. */
public class Hotseat extends LinearLayout {
    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
