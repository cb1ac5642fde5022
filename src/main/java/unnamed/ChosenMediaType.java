/*
 * A shared singleton that asks for any image MIME type; each call returns a fresh array.
 */
package unnamed;

/** Pictures only, the media a settings style picks. */
public final class ChosenMediaType implements MediaPickRequest.MediaType {
    public static final ChosenMediaType INSTANCE = new ChosenMediaType();

    @Override
    public String[] mimeTypes() {
        return new String[]{"image/*"};
    }
}
