/*
 * One shared instance; mimeTypes builds a fresh array each call, so a caller may change it freely.
 */
package unnamed;

/** Pictures and videos, the picker's default media. */
public final class DefaultMediaType implements MediaPickRequest.MediaType {
    public static final DefaultMediaType INSTANCE = new DefaultMediaType();

    @Override
    public String[] mimeTypes() {
        return new String[]{"image/*", "video/*"};
    }
}
