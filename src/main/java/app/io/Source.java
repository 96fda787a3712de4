/*
 * Byte origin that reads into a Buffer, exposes its timeout and can be closed.
 */
package app.io;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer buffer, long byteCount);

    Timeout timeout();
}
