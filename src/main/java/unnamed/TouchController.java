package unnamed;

import android.view.MotionEvent;

/**
 * A gesture handler that the Launcher's drag layer asks about each touch before the views under it,
 * and the listener of the SwipeDetector that feeds it.
 */
public interface TouchController {
    /** True takes the rest of the gesture from the views below. */
    boolean onControllerInterceptTouchEvent(MotionEvent ev);

    boolean onControllerTouchEvent(MotionEvent ev);

    /** start is false when a settling animation is caught again by the finger. */
    void onDragStart(boolean start);

    /** displacement in px from where the drag started; velocity in px/ms, negative to the left. */
    boolean onDrag(float displacement, float velocity);

    void onDragEnd(float velocity, boolean fling);
}
