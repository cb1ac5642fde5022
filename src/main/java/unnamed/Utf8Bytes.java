package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The bytes of a string (Base64Tables builds its alphabets from them).
 */
public final class Utf8Bytes {
    public final byte[] bytes;

    private Utf8Bytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Holds the UTF-8 bytes of the text.
     */
    public static Utf8Bytes fromString(String text) {
        return new Utf8Bytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
