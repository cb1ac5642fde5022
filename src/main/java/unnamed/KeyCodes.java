/*
 * Holds one long per key, each computed once by KeyHelper.keyOf from an Android key code when the
 * class is first initialized. The class is abstract and has only static members, so it is used
 * through its fields and cannot be instantiated directly.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * The arguments are Android KeyEvent key codes matching each field name.
 */
public abstract class KeyCodes {
    /**
     * Each value is whatever KeyHelper.keyOf returns for the code named by the field. The fields
     * are final, so the mapping cannot change after class initialization.
     */
    public static final long keyA;
    public static final long keyC;
    public static final long keyH;
    public static final long keyV;
    public static final long keyY;
    public static final long keyX;
    public static final long keyZ;
    public static final long keyBackslash;
    public static final long keyDpadLeft;
    public static final long keyDpadRight;
    public static final long keyDpadUp;
    public static final long keyDpadDown;
    public static final long keyPageUp;
    public static final long keyPageDown;
    public static final long keyMoveHome;
    public static final long keyMoveEnd;
    public static final long keyInsert;
    public static final long keyEnter;
    public static final long keyDelete;
    public static final long keyForwardDelete;
    public static final long keyPaste;
    public static final long keyCut;
    public static final long keyCopy;
    public static final long keyTab;

    static {
        // Only the seven letter keys A, C, H, V, Y, X and Z get fields; no other letter has one
        // here.
        keyA = KeyHelper.keyOf(KeyEvent.KEYCODE_A);
        keyC = KeyHelper.keyOf(KeyEvent.KEYCODE_C);
        keyH = KeyHelper.keyOf(KeyEvent.KEYCODE_H);
        keyV = KeyHelper.keyOf(KeyEvent.KEYCODE_V);
        keyY = KeyHelper.keyOf(KeyEvent.KEYCODE_Y);
        keyX = KeyHelper.keyOf(KeyEvent.KEYCODE_X);
        keyZ = KeyHelper.keyOf(KeyEvent.KEYCODE_Z);
        // Backslash, the arrow, paging, Home/End, Insert, Enter, deletion and Tab keys follow,
        // with one field per key code.
        keyBackslash = KeyHelper.keyOf(KeyEvent.KEYCODE_BACKSLASH);
        keyDpadLeft = KeyHelper.keyOf(KeyEvent.KEYCODE_DPAD_LEFT);
        keyDpadRight = KeyHelper.keyOf(KeyEvent.KEYCODE_DPAD_RIGHT);
        keyDpadUp = KeyHelper.keyOf(KeyEvent.KEYCODE_DPAD_UP);
        keyDpadDown = KeyHelper.keyOf(KeyEvent.KEYCODE_DPAD_DOWN);
        keyPageUp = KeyHelper.keyOf(KeyEvent.KEYCODE_PAGE_UP);
        keyPageDown = KeyHelper.keyOf(KeyEvent.KEYCODE_PAGE_DOWN);
        // MOVE_HOME and MOVE_END are the Home and End keys, not the system Home button.
        keyMoveHome = KeyHelper.keyOf(KeyEvent.KEYCODE_MOVE_HOME);
        keyMoveEnd = KeyHelper.keyOf(KeyEvent.KEYCODE_MOVE_END);
        keyInsert = KeyHelper.keyOf(KeyEvent.KEYCODE_INSERT);
        keyEnter = KeyHelper.keyOf(KeyEvent.KEYCODE_ENTER);
        // KEYCODE_DEL is the backspace key. Forward delete is held in keyForwardDelete.
        keyDelete = KeyHelper.keyOf(KeyEvent.KEYCODE_DEL);
        keyForwardDelete = KeyHelper.keyOf(KeyEvent.KEYCODE_FORWARD_DEL);
        // The dedicated paste, cut and copy keys, not letter keys.
        keyPaste = KeyHelper.keyOf(KeyEvent.KEYCODE_PASTE);
        keyCut = KeyHelper.keyOf(KeyEvent.KEYCODE_CUT);
        keyCopy = KeyHelper.keyOf(KeyEvent.KEYCODE_COPY);
        // To add a key, declare a field above and assign it in this block, because a static final
        // field left unassigned does not compile.
        keyTab = KeyHelper.keyOf(KeyEvent.KEYCODE_TAB);
    }
}
