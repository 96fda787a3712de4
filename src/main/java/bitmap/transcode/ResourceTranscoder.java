/*
 * Defines the contract for converting a resource of type Z into a resource of type R, guided by
 * transcode options.
 */
package bitmap.transcode;

import options.TranscodeOptions;

import resource.Resource;

public interface ResourceTranscoder<Z, R> {
   Resource<R> transcode(Resource<Z> toTranscode, TranscodeOptions options);
}
