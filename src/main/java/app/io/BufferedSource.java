/*
 * Buffered byte origin that is also a ReadableByteChannel, with stream access, bulk transfer, byte
 * requests and option selection.
 */
package app.io;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    InputStream inputStream();

    long readAll(BufferedSink bufferedSink);

    boolean request(long byteCount);

    int select(Options options);
}
