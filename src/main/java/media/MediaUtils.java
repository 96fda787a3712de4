/*
 * Static helpers for media code: hex encoding, quiet closing, int/long array widening, and thin
 * wrappers over MediaMetadataRetriever and android.system.Os.
 */
package media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {
   public static String toHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length * 2);
      int length = bytes.length;

      for(int i = 0; i < length; ++i) {
         // %02x on a byte prints its unsigned value as two lowercase digits, so {0x0a, -1} becomes
         // "0aff"; an empty array gives "".
         builder.append(String.format("%02x", bytes[i]));
      }

      return builder.toString();
   }

   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (RuntimeException e) {
            // Unchecked exceptions still propagate.
            throw e;
         } catch (Exception e) {
            // Checked exceptions on close are ignored.
         }
      }

   }

   /**
    * An int[] is widened into a new long[], e.g. {1, -2} to {1L, -2L}; a long[] is returned as the
    * same array; anything else, null included, gives null.
    */
   public static long[] toLongArray(Serializable value) {
      Object result = null;
      if (value instanceof int[]) {
         int[] ints = (int[])value;
         value = (Serializable)(new long[ints.length]);
         int length = ints.length;

         for(int i = 0; i < length; ++i) {
            ((long[])value)[i] = (long)ints[i];
         }

         result = value;
      } else if (value instanceof long[]) {
         result = (long[])value;
      }

      return (long[])result;
   }

   public static final class RetrieverDataSourceSetter {
      public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource source) {
         retriever.setDataSource(source);
      }
   }

   public static final class FileDescriptorOps {
      public static void close(FileDescriptor fd) throws ErrnoException {
         Os.close(fd);
      }

      public static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
         return Os.dup(fd);
      }

      /**
       * Returns the resulting offset from the file start; whence takes the SEEK_SET, SEEK_CUR or
       * SEEK_END constants.
       */
      public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
         return Os.lseek(fd, offset, whence);
      }
   }
}
