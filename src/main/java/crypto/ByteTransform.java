/*
 * Defines one operation that maps input bytes, with a length, to new bytes and may fail.
 */
package crypto;

import java.security.GeneralSecurityException;

/** Transforms an array of bytes. */
public interface ByteTransform {
  byte[] transform(byte[] input, int length) throws GeneralSecurityException;
}
