/*
 * The private constructor leaves INSTANCE, built when the class loads, as the only object.
 */
package unnamed;

/**
 * Marker object whose INSTANCE Base64Tables touches before building its alphabets.
 */
public final class Base64Support {
    public static final Base64Support INSTANCE = new Base64Support();

    private Base64Support() {
    }
}
