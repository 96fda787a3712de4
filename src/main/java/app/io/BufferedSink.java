/*
 * Buffered byte destination that is also a WritableByteChannel. Its write methods return the sink
 * itself so calls can be chained.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeBytes(byte[] source);

    BufferedSink writeInt(int value);

    BufferedSink writeUtf8(String string);
}
