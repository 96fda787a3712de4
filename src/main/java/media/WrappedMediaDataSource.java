/*
 * Adapts a MetadataReader.SeekableInputStream to MediaDataSource, seeking only when the requested
 * offset differs from the tracked position.
 */
package media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class WrappedMediaDataSource extends MediaDataSource {
   public final MetadataReader.SeekableInputStream reader;

   /**
    * Offset of the next read; -1 after a failure, which skips the bounds check on the next seek.
    */
   public long position;

   public WrappedMediaDataSource(MetadataReader.SeekableInputStream reader) {
      this.reader = reader;
   }

   @Override
   public final void close() {
   }

   @Override
   public final long getSize() {
      // -1 tells MediaDataSource callers the size is unknown.
      return -1L;
   }

   @Override
   public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) {
      if (size == 0) {
         return 0;
      } else if (offset < 0L) {
         return -1;
      } else {
         long current = this.position;
         MetadataReader.SeekableInputStream source = reader;

         try {
            // Example: position 100 with 50 bytes available accepts offset 120 but rejects offset
            // 150 or more.
            if (current != offset) {
               // A seek beyond the data still available fails.
               if (current >= 0L && offset >= current + source.input.available()) {
                  return -1;
               }
               source.seek(offset);
               position = offset;
            }

            // Reads at most the bytes currently available, so a request can return fewer than
            // size.
            int read = source.read(buffer, bufferOffset, size > source.input.available() ? source.input.available() : size);
            if (read >= 0) {
               position += (long)read;
               return read;
            }
         } catch (IOException e) {
            // Reported as a failed read below.
         }

         position = -1L;
         return -1;
      }
   }
}
