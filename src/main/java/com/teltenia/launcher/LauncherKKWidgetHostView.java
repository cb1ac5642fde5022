/*
 * Abstract frame that launcher-drawn desktop widgets extend, with each subclass supplying its own
 * title.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/** Base of the launcher's own (non-AppWidget) desktop widgets. */
public abstract class LauncherKKWidgetHostView extends FrameLayout {

    public LauncherKKWidgetHostView(Context context) {
        super(context);
    }

    public abstract String getTitle();
}
