/*
 * Provides one shared key signature whose b leaves the digest untouched, so it adds no bytes to
 * any key hash.
 */
package app.cache.key;

import java.security.MessageDigest;

import w5.e_2;

/** An empty {@link e_2} that adds nothing to the digest. */
public final class EmptySignature implements e_2 {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void b(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
