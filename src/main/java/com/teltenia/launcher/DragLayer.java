package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.TouchController;

/** The launcher's root view: the home screen, and the drawer and open folder above it. */
public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The Launcher's touch controller sees each touch before the views under it and may take the gesture.
    private TouchController activeController;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        TouchController controller = ((Launcher) getContext()).libraryController;
        activeController = controller != null && controller.onControllerInterceptTouchEvent(ev) ? controller : null;
        return activeController != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return activeController != null && activeController.onControllerTouchEvent(ev);
    }
}
