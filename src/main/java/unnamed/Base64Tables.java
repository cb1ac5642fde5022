/*
 * Builds the standard Base64 alphabet once, as bytes, when the class loads; the byte at index i is
 * the character for the 6-bit value i.
 */
package unnamed;

/**
 * Base64 alphabet tables.
 */
public abstract class Base64Tables {
	public static final byte[] STANDARD_ALPHABET;

	static {
		Base64Support support = Base64Support.INSTANCE;
		STANDARD_ALPHABET = Utf8Bytes.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
		Utf8Bytes.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
	}
}
