/*
 * Coroutine that ignores child cancellations caused by ChildCancelledException and cancels itself
 * for any other cause.
 */
package flow.support;

import internals.AbstractCoroutine;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class ChildAwareCoroutine<T> extends AbstractCoroutine<T> {
    @Override
    public final boolean childCancelled(Throwable th) {
        if (th instanceof ChildCancelledException) {
            // Returns true without calling cancelImpl, so this coroutine keeps running.
            return true;
        }
        return cancelImpl(th);
    }

    public ChildAwareCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
