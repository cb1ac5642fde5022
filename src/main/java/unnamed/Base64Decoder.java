package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The bytes of a string (Base64Tables builds its alphabets from them).
 */
public final class Base64Decoder {
    public final byte[] bytes;

    private Base64Decoder(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Holds the UTF-8 bytes of the text.
     */
    public static Base64Decoder fromString(String text) {
        return new Base64Decoder(text.getBytes(StandardCharsets.UTF_8));
    }
}
