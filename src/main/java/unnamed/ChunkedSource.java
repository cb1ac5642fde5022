/*
 * Wraps an upstream source so that the first end of stream sticks: the exhausted flag makes later
 * reads return -1 without asking upstream again. release() runs once, either at that end of stream
 * or at close if the end was never reached. Reads after close report an illegal state.
 */
package unnamed;

public final class ChunkedSource extends FilterSource {
    public boolean exhausted;

    @Override
    public final long read(SourceBuffer sink, long byteCount) {
        if (!closed) {
            if (this.exhausted) {
                return -1;
            }
            // Each call asks upstream for byteCount bytes, at most 8192.
            long read = super.read(sink, Math.min(byteCount, 8192));
            if (read == -1) {
                this.exhausted = true;
                release();
                return -1;
            }
            return read;
        }
        ErrorReporter.illegalState("closed");
        return 0L;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (!this.exhausted) {
            release();
        }
        closed = true;
    }

    public ChunkedSource(UpstreamSource source) {
        super(source);
    }
}
