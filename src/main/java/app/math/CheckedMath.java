/*
 * Integer arithmetic helpers that throw instead of silently wrapping on overflow.
 */
package app.math;

import app.text.ErrorMessages;

/** Math utility functions that check for arithmetic errors. */
public final class CheckedMath {
    /**
     * Returns the sum of two integers, throwing if the result would overflow a Java int.
     */
    public static int checkedAdd(int a, int b) {
        long sum = (long) a + (long) b;
        // For example, MAX_VALUE + 1 gives 2147483648 as a long, which narrows to -2147483648, so
        // the two differ and it throws.
        if (sum != (long) (int) sum)
            throw new ArithmeticException(ErrorMessages.format(a, b, "overflow: checkedAdd(", ", ", ")"));
        return (int) sum;
    }
}
