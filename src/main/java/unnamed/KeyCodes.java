package unnamed;

/**
 * The arguments are Android KeyEvent key codes matching each field name; for example, 29 is
 * KEYCODE_A.
 */
public abstract class KeyCodes {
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
        keyA = KeyHelper.keyOf(29);
        keyC = KeyHelper.keyOf(31);
        keyH = KeyHelper.keyOf(36);
        keyV = KeyHelper.keyOf(50);
        keyY = KeyHelper.keyOf(53);
        keyX = KeyHelper.keyOf(52);
        keyZ = KeyHelper.keyOf(54);
        keyBackslash = KeyHelper.keyOf(73);
        keyDpadLeft = KeyHelper.keyOf(21);
        keyDpadRight = KeyHelper.keyOf(22);
        keyDpadUp = KeyHelper.keyOf(19);
        keyDpadDown = KeyHelper.keyOf(20);
        keyPageUp = KeyHelper.keyOf(92);
        keyPageDown = KeyHelper.keyOf(93);
        // 122 and 123 are MOVE_HOME and MOVE_END, the Home and End keys, not the system Home
        // button.
        keyMoveHome = KeyHelper.keyOf(122);
        keyMoveEnd = KeyHelper.keyOf(123);
        keyInsert = KeyHelper.keyOf(124);
        keyEnter = KeyHelper.keyOf(66);
        // 67 is KEYCODE_DEL, the backspace key. Forward delete is 112, held in keyForwardDelete.
        keyDelete = KeyHelper.keyOf(67);
        keyForwardDelete = KeyHelper.keyOf(112);
        // 279, 277 and 278 are the dedicated paste, cut and copy keys, not letter keys.
        keyPaste = KeyHelper.keyOf(279);
        keyCut = KeyHelper.keyOf(277);
        keyCopy = KeyHelper.keyOf(278);
        keyTab = KeyHelper.keyOf(61);
    }
}
