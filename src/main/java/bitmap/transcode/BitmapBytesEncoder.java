/*
 * Turns a bitmap resource into a byte-array resource by compressing it as JPEG at quality 100 into
 * an in-memory stream. The source resource is recycled before the bytes are returned, so the
 * caller gets only the encoded copy.
 */
package bitmap.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import bytes.ByteArrayResource;

import options.TranscodeOptions;

import resource.Resource;

public final class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
   public final Bitmap.CompressFormat format;
   public final int quality;

   public BitmapBytesEncoder() {
      this.format = Bitmap.CompressFormat.JPEG;
      this.quality = 100;
   }

   @Override
   public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, TranscodeOptions options) {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      toTranscode.get().compress(this.format, this.quality, os);
      // The bitmap is no longer needed once its bytes are written.
      toTranscode.recycle();
      // toByteArray copies the stream's buffer, so the returned array does not share storage with
      // os.
      return new ByteArrayResource(os.toByteArray());
   }
}
