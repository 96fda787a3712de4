/*
 * Continuation with an empty context that discards whatever it is resumed with; one shared
 * instance is kept in instance.
 */
package flow.support;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class NoOpContinuation implements Continuation<Object> {
    public static final NoOpContinuation instance;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Values and failures are both dropped, so an exception resumed here is lost without trace.
     */
    @Override
    public final void resumeWith(Object obj) {
    }

    static {
        NoOpContinuation noOpContinuation = new NoOpContinuation();
        instance = noOpContinuation;
    }
}
