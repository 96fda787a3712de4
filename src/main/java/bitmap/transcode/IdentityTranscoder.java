/*
 * Returns the input resource unchanged when source and result types are the same; one stateless
 * shared instance serves every type.
 */
package bitmap.transcode;

import options.TranscodeOptions;

import resource.Resource;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
   public static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

   @Override
   public final Resource<Z> transcode(Resource<Z> toTranscode, TranscodeOptions options) {
      return toTranscode;
   }
}
