/*
 * Implements RandomBase's primitives on a java.util.Random supplied by the subclass.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomBase {
    public abstract Random getRandom();

    // The sign mask is zero when bitCount is 0, so no bits are returned then.
    @Override
    public final int nextBits(int bitCount) {
        int i = -bitCount;
        // Example bitCount 3: the mask is all ones and nextInt() >>> 29 keeps the top three bits,
        // 0 to 7.
        return (i >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    public final int nextIntBound(int until) {
        return getRandom().nextInt(until);
    }
}
