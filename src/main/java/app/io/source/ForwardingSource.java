package app.io.source;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.RealBufferedSink;
import okio.Source;
import okio.Timeout;

/**
 * Reads through the delegate and mirrors each chunk into a side buffer. The closed flag makes
 * end-of-input and failure handling run at most once.
 */
public final class ForwardingSource implements Source {
    public boolean closed;
    public final BufferedSource delegate;
    public final CacheRequest listener;
    public final BufferedSink buffer;

    public ForwardingSource(BufferedSource delegate, CacheRequest listener, RealBufferedSink buffer) {
        this.delegate = delegate;
        this.listener = listener;
        this.buffer = buffer;
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final void close() throws IOException {
        // When the flag is already set, only the delegate is closed.
        if (!this.closed) {
            // The discard swallows its own read failures and then answers false.
            boolean discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
            // If the call returns true, the flag stays false and listener.abort() is not called here.
            if (!discarded) {
                this.closed = true;
                this.listener.abort();
            }
        }
        // Runs on every close call, repeated ones included, whatever the branch above did.
        this.delegate.close();
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = this.delegate.read(sink, byteCount);
        } catch (IOException e) {
            // Only the first failure triggers listener.abort(). The exception is always rethrown, so
            // callers still see it.
            if (!this.closed) {
                this.closed = true;
                this.listener.abort();
            }
            throw e;
        }
        BufferedSink bufferedSink = this.buffer;
        // The side buffer is written and then emitCompleteSegments() is called for every chunk that is not -1.
        if (bytesRead != -1) {
            // Copy the bytes just read into the side buffer.
            sink.copyTo(bufferedSink.getBuffer(), sink.size() - bytesRead, bytesRead);
            bufferedSink.emitCompleteSegments();
            return bytesRead;
        }
        // At end of input, the buffer is closed only once and listener.abort() is not called. Later
        // reads still return -1.
        if (!this.closed) {
            this.closed = true;
            bufferedSink.close();
        }
        return -1L;
    }
}
