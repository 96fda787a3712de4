/*
 * Caps reads and skips after a mark at the readlimit that was passed to mark. markLimit holds the
 * remaining budget: clampToLimit shrinks each request to fit it, and consumeLimit deducts what was
 * actually transferred. When the budget reaches zero, reads report end of stream and skip returns
 * 0. reset calls the wrapped reset and then lifts the cap; with no mark set (MIN_VALUE), every
 * call passes straight through.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class MarkLimitInputStream extends FilterInputStream {
    // Bytes still readable since the last mark, or MIN_VALUE when no mark is set
    public int markLimit = Integer.MIN_VALUE;

    public MarkLimitInputStream(ExceptionCatchingInputStream in) {
        super(in);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        markLimit = readlimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        // A spent budget ends this read at once, without touching the wrapped stream.
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1L);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        int limit;

        limit = markLimit;
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        // Never reports more than the remaining budget: with 3 left and 10 ready, it reports 3.
        return Math.min(limit, super.available());
    }

    /**
     * Returns -1 when the budget is exactly 0, and the request unchanged when there is no mark or
     * the request fits; otherwise it returns the budget. With markLimit 5, a request of 8 becomes
     * 5 and a request of 3 stays 3.
     */
    public long clampToLimit(long count) {
        int limit;

        limit = markLimit;
        if (limit == 0) {
            return -1L;
        }
        if (limit == Integer.MIN_VALUE || count <= limit) {
            return count;
        }
        return limit;
    }

    public void consumeLimit(long count) {
        int limit;

        limit = markLimit;
        // -1 is the end-of-stream result of a read, so nothing is deducted for it.
        if (limit == Integer.MIN_VALUE || count == -1L) {
            return;
        }
        // For example, a budget of 5 with 3 bytes read leaves 2.
        markLimit = (int) (limit - count);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long n) throws IOException {
        long skipped;

        skipped = clampToLimit(n);
        if (skipped == -1L) {
            // skip reports a count, so a spent budget yields 0 rather than -1.
            return 0L;
        }
        long skipped2 = super.skip(skipped);
        consumeLimit(skipped2);
        return skipped2;
    }

    @Override // java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        int limit;
        int read;

        // len is an int, so the clamped value fits back into an int.
        limit = (int) clampToLimit(len);
        if (limit == -1) {
            return -1;
        }
        read = super.read(b, off, limit);
        consumeLimit(read);
        return read;
    }
}
