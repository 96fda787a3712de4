/*
 * Byte destination that consumes from a Buffer, can be flushed and closed, and exposes its
 * timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    void write(Buffer buffer, long byteCount);

    @Override
    void close();

    Timeout timeout();

    @Override
    void flush();
}
