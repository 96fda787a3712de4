/*
 * Wraps a stream that should deliver a known number of bytes and counts what each read returns. If
 * the stream ends before that count is reached, it throws an IOException. Both read paths report
 * to onBytesRead, which holds both the running count and the check.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream in, long length) {
        super(in);
        expectedLength = length;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read() throws IOException {
        int result;

        result = super.read();
        // End of stream is passed on as -1 so onBytesRead runs its shortfall check; any byte that
        // was read counts as 1.
        onBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override // java.io.FilterInputStream
    public int read(byte[] b) throws IOException {
        // Routing through the three-argument read counts the bytes exactly once.
        return read(b, 0, b.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int result;

        result = super.read(b, off, len);
        onBytesRead(result);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream has ready:
        // with 100 expected, 40 read and 10 ready, it reports 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    // A negative count marks the end of the stream; fail if fewer bytes than expected arrived.
    public void onBytesRead(int count) throws IOException {
        if (count >= 0) {
            bytesRead += count;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data" + ", expected: " + expectedLength + ", but read: " + bytesRead);
        }
    }
}
