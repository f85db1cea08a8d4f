package app.io.source;

import Q4.e_2;
import Q4.f_2;
import Q4.g_2;
import Q4.r_2;
import Q4.x_2;
import Q4.z_2;

import G4.b_2;

import g0.v_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Reads through the delegate and mirrors each chunk into a side buffer. The closed flag makes
 * end-of-input and failure handling run at most once.
 */
public final class ForwardingSource implements x_2 {
    public boolean closed;
    public final g_2 delegate;
    public final v_2 listener;
    public final f_2 buffer;

    public ForwardingSource(g_2 delegate, v_2 listener, r_2 buffer) {
        this.delegate = delegate;
        this.listener = listener;
        this.buffer = buffer;
    }

    @Override
    public final z_2 c() {
        return this.delegate.c();
    }

    @Override
    public final void close() throws IOException {
        // When the flag is already set, only the delegate is closed.
        if (!this.closed) {
            boolean discarded = false;
            try {
                discarded = b_2.p(this, 100, TimeUnit.MILLISECONDS);
            } catch (IOException ignored) {
            }
            // If the call returns true, the flag stays false and listener.a() is not called here.
            if (!discarded) {
                this.closed = true;
                this.listener.a();
            }
        }
        // Runs on every close call, repeated ones included, whatever the branch above did.
        this.delegate.close();
    }

    @Override
    public final long t(e_2 sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = this.delegate.t(sink, byteCount);
        } catch (IOException e) {
            // Only the first failure triggers listener.a(). The exception is always rethrown, so
            // callers still see it.
            if (!this.closed) {
                this.closed = true;
                this.listener.a();
            }
            throw e;
        }
        f_2 bufferedSink = this.buffer;
        // The side buffer is written and then D() is called for every chunk that is not -1.
        if (bytesRead != -1) {
            // Copy the bytes just read into the side buffer.
            sink.f(bufferedSink.a(), sink.m - bytesRead, bytesRead);
            bufferedSink.D();
            return bytesRead;
        }
        // At end of input, the buffer is closed only once and listener.a() is not called. Later
        // reads still return -1.
        if (!this.closed) {
            this.closed = true;
            bufferedSink.close();
        }
        return -1L;
    }
}
