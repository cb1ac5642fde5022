/*
 * Response body over a ResponseHolder page. At construction it wraps the page's second part,
 * parts.get(1), in a CountingSource given this body, then buffers that. On every call, parseValue
 * runs WeekInfo.parse on text and parseLength runs Long.parseLong on lengthText, giving null or -1
 * when the string is null or rejected.
 */
package unnamed;

public final class ParsedValue extends BodyBase {
    public final ResponseHolder page;
    public final BufferedByteSource source;
    public final String text;
    public final String lengthText;

    public ParsedValue(ResponseHolder page, String text, String lengthText) {
        super();
        this.page = page;
        this.text = text;
        this.lengthText = lengthText;
        ByteSource part = (ByteSource) page.parts.get(1);
        source = new BufferedByteSource(new CountingSource(part, this));

    }

    @Override
    public final MediaKind parseValue() {
        MediaKind value = null;
        if (text != null) {
            try {
                value = WeekInfo.parse(text);
            } catch (IllegalArgumentException e) {}
        }
        return value;
    }

    @Override
    public final long parseLength() {
        long length = -1L;
        if (lengthText != null) {
            try {
                length = Long.parseLong(lengthText);
            } catch (NumberFormatException e) {}
        }
        return length;
    }

    @Override
    public final ByteInput getSource() {
        return source;
    }
}
