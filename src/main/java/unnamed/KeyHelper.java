/*
 * For example keyOf(29) gives 29 << 32 = 124554051584; the lower 32 bits are always zero.
 */
package unnamed;

/**
 * Key values for KeyCodes: the Android key code in the upper 32 bits of a long, the form that
 * Compose's Key(nativeKeyCode) uses (KeyCodes is a copy of Compose's key table).
 */
public final class KeyHelper {
    private KeyHelper() {
    }

    public static long keyOf(int keyCode) {
        return ((long) keyCode) << 32;
    }
}
