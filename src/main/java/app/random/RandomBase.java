/*
 * Random number base whose range and unit-double algorithms rest on a few abstract primitives.
 * Default forwards each primitive to one shared RandomSource chosen at class load from the SDK
 * level, and serializes as a marker that resolves back to DEFAULT.
 */
package app.random;

import java.io.Serializable;

import app.platform.PlatformSupport;
import app.platform.random.ThreadLocalRandomSource;
import app.platform.sdk.SdkVersion;

public abstract class RandomBase {
    public static final Default DEFAULT = new Default();
    public static final RandomSource implementation;

    public static final class Default extends RandomBase implements Serializable {

        private final Object writeReplace() {
            // The marker replaces the instance when written, and its readResolve returns DEFAULT,
            // so reading never yields a second Default.
            return DefaultRandomSerialized.INSTANCE;
        }

        @Override
        public final int nextBits(int bitCount) {
            return RandomBase.implementation.nextBits(bitCount);
        }

        @Override
        public final double nextDouble() {
            return RandomBase.implementation.nextDouble();
        }

        @Override
        public final double nextFraction() {
            throw null;
        }

        @Override
        public final double nextDoubleUnit() {
            return RandomBase.implementation.nextDoubleUnit();
        }

        @Override
        public final int nextInt() {
            return RandomBase.implementation.nextInt();
        }

        @Override
        public final int nextIntInRange(int from, int until) {
            return RandomBase.implementation.nextIntInRange(from, until);
        }

        public static final class DefaultRandomSerialized implements Serializable {
            private static final long serialVersionUID = 0;
            public static final DefaultRandomSerialized INSTANCE = new DefaultRandomSerialized();

            private final Object readResolve() {
                return RandomBase.DEFAULT;
            }
        }
    }

    static {
        RandomSource randomSource;
        PlatformSupport.INSTANCE.getClass();
        Integer num = SdkVersion.Cache.value;
        // A missing SDK value counts as new enough: ThreadLocalRandomSource is used unless the
        // cached level is below 34.
        if (num == null || num.intValue() >= 34) {
            randomSource = new ThreadLocalRandomSource();
        } else {
            randomSource = new LegacyRandomSource();
        }
        implementation = randomSource;
    }

    public abstract int nextBits(int bitCount);

    public abstract double nextDouble();

    public double nextFraction() {
        return nextDoubleUnit();
    }

    public abstract int nextInt();

    public int nextIntInRange(int from, int until) {
        int nextInt;
        int nextBits;
        if (until <= from) {
            String message = "Random range is empty: [" + (Integer) from + ", " + (Integer) until + ").";
            throw new IllegalArgumentException(message.toString());
        }
        int nextInt2 = until - from;
        // A negative difference means until - from overflowed; Integer.MIN_VALUE is still usable
        // as exactly 2^31, e.g. from = Integer.MIN_VALUE, until = 0 takes 31 bits.
        if (nextInt2 > 0 || nextInt2 == Integer.MIN_VALUE) {
            if (((-nextInt2) & nextInt2) == nextInt2) {
                // Powers of two take exactly log2 bits: range 8 has 28 leading zeros, so 31 - 28 =
                // 3 bits, giving 0 to 7.
                nextBits = nextBits(31 - Integer.numberOfLeadingZeros(nextInt2));
            } else {
                // Otherwise a non-negative 31-bit draw is taken modulo the range, rejected when
                // its block would pass Integer.MAX_VALUE (the sum overflows negative), keeping
                // remainders equally likely.
                do {
                    nextInt = nextInt() >>> 1;
                    nextBits = nextInt % nextInt2;
                } while ((nextInt - nextBits) + (nextInt2 - 1) < 0);
            }
            return from + nextBits;
        }
        // Ranges wider than 2^31 draw full ints until one falls in [from, until).
        do {
            nextInt = nextInt();
        } while (from > nextInt || nextInt >= until);
        return nextInt;
    }

    // Returns a value in [0.0, 1.0), clamping results that round up to 1.0.
    public double nextDoubleUnit() {
        double d;
        // Double.isInfinite(1.0d) is false, so only the second branch runs.
        if (Double.isInfinite(1.0d) && !Double.isInfinite(0.0d) && !Double.isNaN(0.0d) && !Double.isInfinite(1.0d) && !Double.isNaN(1.0d)) {
            double nextDouble = nextDouble();
            double d2 = 2;
            double d3 = ((1.0d / d2) - (0.0d / d2)) * nextDouble;
            d = 0.0d + d3 + d3;
        } else {
            d = 0.0d + nextDouble() * 1.0d;
        }
        return d >= 1.0d ? Math.nextAfter(1.0d, Double.NEGATIVE_INFINITY) : d;
    }
}
