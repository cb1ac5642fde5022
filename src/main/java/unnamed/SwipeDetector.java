package unnamed;

import android.view.MotionEvent;

/**
 * Turns horizontal touch movement into drag start, drag and drag end calls on its listener.
 * state: 1 idle, 2 dragging, 3 settling (after the finger lifts, until the listener resets it to 1).
 * startState: the directions in which a drag may start, 1 to the left, 2 to the right, 3 both.
 * startedAtEdge: a touch down while settling catches the panel at once, without the touch slop.
 */
public class SwipeDetector {
    private static final float FLING_VELOCITY_PX_MS = 1.0f;

    public int state = 1;
    public int startState = 1;
    public boolean startedAtEdge;
    public int touchSlop;
    public TouchController listener;

    private float downX;
    private float lastX;
    private long lastTime;
    private float velocity;
    private float subtractDisplacement;

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                lastTime = ev.getEventTime();
                velocity = 0;
                subtractDisplacement = 0;
                if (state == 3 && startedAtEdge) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                long dt = ev.getEventTime() - lastTime;
                if (dt > 0) {
                    velocity = (ev.getX() - lastX) / dt;
                }
                lastX = ev.getX();
                lastTime = ev.getEventTime();
                float displacement = ev.getX() - downX;
                if (state != 2 && Math.abs(displacement) > touchSlop
                        && ((startState & 1) != 0 && displacement < 0 || (startState & 2) != 0 && displacement > 0)) {
                    subtractDisplacement = displacement < 0 ? -touchSlop : touchSlop;
                    startDrag();
                }
                if (state == 2) {
                    listener.onDrag(displacement - subtractDisplacement, velocity);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == 2) {
                    state = 3;
                    listener.onDragEnd(velocity, Math.abs(velocity) > FLING_VELOCITY_PX_MS);
                }
                break;
        }
        return true;
    }

    private void startDrag() {
        boolean start = state == 1;
        state = 2;
        listener.onDragStart(start);
    }
}
