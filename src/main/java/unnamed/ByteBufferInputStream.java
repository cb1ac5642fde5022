/*
 * Exposes a ByteBuffer as an InputStream by reading from the buffer and moving the buffer's own
 * position, so each read consumes the buffer directly. mark and reset save and restore that same
 * position, and available reports the bytes between position and limit.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, and reset throws until mark is called.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        return buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        markPosition = buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read(byte[] buf, int off, int len) {
        if (buffer.hasRemaining()) {
            // Reads at most what is left. With 10 bytes remaining and len 64, 10 bytes are copied
            // and 10 is returned; an empty buffer gives -1.
            int count = Math.min(len, buffer.remaining());
            buffer.get(buf, off, count);
            return count;
        }
        return -1;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (markPosition != -1) {
            ((Buffer) buffer).position(markPosition);
            return;
        }
        throw new IOException("Cannot reset to unset mark position");
    }

    @Override
    public final long skip(long n) {
        if (buffer.hasRemaining()) {
            long count = Math.min(n, buffer.remaining());
            ((Buffer) buffer).position((int) (buffer.position() + count));
            return count;
        }
        // Nothing is left to skip; unlike read, skip has no end-of-stream value.
        return 0;
    }

    @Override
    public final int read() {
        if (buffer.hasRemaining()) {
            // Masking with 255 turns a signed byte into 0..255, so -1 stays reserved for end of
            // stream.
            return buffer.get() & 255;
        }
        return -1;
    }
}
