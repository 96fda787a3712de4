/*
 * Overflow-aware long arithmetic: an addition that throws on overflow, a division rounded by any
 * RoundingMode, a binary greatest common divisor, and a multiplication that saturates at the Long
 * bounds instead of wrapping. The functions keep no state and none calls another. Each one tests
 * sign bits with xor, arithmetic shifts and leading-zero counts rather than using a wider type.
 */
package app.math

import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.min

/**
 * Returns a + b, provided that no overflow occurs, otherwise throws [ArithmeticException]
 */
fun checkedAdd3(a: Long, b: Long): Long {
    // The sum may wrap, so it is returned only after the sign test below shows it did not. For
    // example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE; a and b share a sign but a and result
    // differ, so the function throws.
    val result = a + b
    // check that a and b have different signs or
    // a and result have the same sign.
    // Otherwise the signs must be different with result sign,
    // which causes an overflow.
    if ((a xor b) < 0 || (a xor result) >= 0L) {
        return result
    }
    throw ArithmeticException("overflow: checkedAdd($a, $b)")
}

/**
 * Returns x / y, rounded with the given [RoundingMode].
 */
fun divideRounded(x: Long, y: Long, mode: RoundingMode): Long {
    // Kotlin's / truncates toward zero and rem takes the sign of x, so -7 / 2 gives div = -3 and
    // rem = -1. Every mode below starts from this truncated quotient, and a zero y throws
    // ArithmeticException here.
    val div = x / y
    val rem = x.rem(y)
    if (rem == 0L) { // no rounding required
        return div
    }
    // signum is +1 when x and y have same sign, -1 when they have opposite signs
    val signum = 1 or ((x xor y) shr (Long.SIZE_BITS - 1)).toInt()
    when (mode) {
        RoundingMode.UNNECESSARY -> {
            if (rem != 0L) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            return div
        }
        RoundingMode.DOWN -> return div
        // Rounds away from zero: adding signum turns -3 into -4 for -7 / 2 and 3 into 4 for 7 / 2.
        RoundingMode.UP -> return div + signum
        // For -7 / 2, signum is -1, so CEILING keeps -3 while FLOOR returns -4.
        RoundingMode.CEILING -> {
            // only a positive quotient is rounded away from zero
            if (signum > 0) return div + signum
            return div
        }
        RoundingMode.FLOOR -> {
            // only a negative quotient is rounded away from zero
            if (signum < 0) return div + signum
            return div
        }
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absrem = abs(rem)
            val absy = abs(y)
            // compares 2 * abs(rem) with abs(y) without overflowing
            val diff = absrem - (absy - absrem)
            // For 7 / 2: div = 3, absrem = 1, absy = 2, so diff = 1 - 1 = 0, which is a tie. For 8
            // / 3: absrem = 2, absy = 3, so diff = 1 > 0 and the result rounds up to 3.
            if (diff > 0L) {
                return div + signum
            } else { // tie?
                if (diff == 0L) {
                    // && binds tighter than ||, so the parity test applies only to HALF_EVEN,
                    // which moves away from zero only when div is odd. A 7 / 2 tie gives 4 for
                    // HALF_UP and HALF_EVEN and 3 for HALF_DOWN.
                    return if (mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L) {
                        div + signum
                    } else {
                        div
                    }
                }
                // else diff < 0
                return div
            }
        }
        else -> throw AssertionError()
    }
}

/**
 * Returns the greatest common divisor of `a, b`. Returns 0 if
 * `a == 0 && b == 0`.
 */
fun gcd(a: Long, b: Long): Long {
    require(a >= 0) { "a ($a) must be >= 0" }
    require(b >= 0) { "b ($b) must be >= 0" }
    if (a == 0L) {
        // 0 % b == 0, so b divides a, but the converse doesn't hold.
        return b
    } else {
        // Binary gcd: strip the factors of two, then repeatedly replace one odd value with the odd
        // part of their difference. This keeps both values odd and keeps their gcd unchanged.
        if (b != 0L) {
            // remove the factors of two from both values
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var aOdd = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var bOdd = b shr bTwos
            // Example gcd(12, 18): aOdd = 3 with aTwos = 2, and bOdd = 9 with bTwos = 1. delta =
            // -6, so bOdd becomes 3 and aOdd becomes 6 shr 1 = 3; the loop ends and returns 3 shl
            // 1 = 6.
            while (aOdd != bOdd) {
                val delta = aOdd - bOdd
                // delta when it is negative, otherwise 0
                val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
                // Subtracting a negative delta twice flips its sign, giving |delta|. bOdd +
                // minDeltaOrZero equals aOdd when aOdd < bOdd, so bOdd always ends as the smaller
                // value.
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                bOdd += minDeltaOrZero
                aOdd = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }

            // restore the common factors of two
            return aOdd shl min(aTwos, bTwos)
        } else {
            // gcd(a, 0) is a.
            return a
        }
    }
}

/**
 * Returns the result of multiplying a by b, unless that would overflow or underflow,
 * in which case Long.MAX_VALUE or Long.MIN_VALUE will be returned.
 */
fun saturatedMultiply(a: Long, b: Long): Long {
    // the leading zeros and ones of both factors bound the bit length of the product
    val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
        b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
    // More than 65 leading sign bits in total means the product fits in a Long, so plain
    // multiplication cannot wrap.
    if (leadingZeros > Long.SIZE_BITS + 1) return a * b

    // Long.MAX_VALUE when the signs agree, Long.MIN_VALUE otherwise
    val signedMax = ((a xor b) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE
    // Fewer than 64 means the product certainly overflows; for example, 2^32 * 2^32 gives 31 + 0 +
    // 31 + 0 = 62. MIN_VALUE times a negative a is caught here because the division check below
    // can miss it. signedMax is MAX_VALUE + ((a xor b) ushr 63), which wraps to MIN_VALUE when the
    // signs differ.
    if (leadingZeros < Long.SIZE_BITS || (b == Long.MIN_VALUE && a < 0)) {
        return signedMax
    }
    // With 64 or 65 leading sign bits the product may or may not fit. Dividing back by a exposes a
    // wrap, and the a != 0 test avoids dividing by zero.
    val product = a * b
    if (a != 0L && product / a != b) return signedMax
    return product
}
