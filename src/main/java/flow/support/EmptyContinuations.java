/*
 * Holds one shared zero-length continuation array, so callers can return it instead of allocating
 * an empty array.
 */
package flow.support;

import coroutines.Continuation;

import core.Unit;

public final class EmptyContinuations {
    public static final Continuation<Unit>[] emptyContinuations;

    static {
        emptyContinuations = new Continuation[0];
    }
}
