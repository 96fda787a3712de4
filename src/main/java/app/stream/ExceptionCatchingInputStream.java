/*
 * Forwards every InputStream call to a BufferedStream. On the read and skip paths it stores any
 * IOException in pendingException before rethrowing it, so the failure can be seen later even if a
 * caller swallows it. delegate has no constructor that sets it and must be assigned before any
 * call. These methods only ever set pendingException and never clear it. POOL is an empty deque
 * created when the class loads.
 */
package app.stream;

import app.io.BufferedStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionCatchingInputStream extends InputStream {
    public static final ArrayDeque<ExceptionCatchingInputStream> POOL;
    public BufferedStream delegate;
    public IOException pendingException;

    static {
        char[] chars = PitchClass.CHARS;
        POOL = new ArrayDeque<>(0);
    }

    @Override // java.io.InputStream
    public int available() {
        return delegate.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // close, available, mark and reset are not wrapped, so their failures propagate without
        // being recorded in pendingException.
        delegate.close();
    }

    @Override // java.io.InputStream
    public void mark(int readLimit) {
        delegate.mark(readLimit);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        // Always reports mark support and relies on the delegate's mark and reset to honour it.
        return true;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        try {
            return delegate.read();
        } catch (IOException e) {
            // The exception is stored first, so it survives even if the rethrown copy is caught
            // and ignored upstream.
            pendingException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public synchronized void reset() {
        delegate.reset();
    }

    @Override // java.io.InputStream
    public long skip(long n) throws IOException {
        try {
            return delegate.skip(n);
        } catch (IOException e) {
            // Skip failures are recorded the same way as read failures.
            pendingException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] b) throws IOException {
        try {
            return delegate.read(b);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return delegate.read(b, off, len);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }
}
