/*
 * Coroutine context that keeps a throwable next to a wrapped context. Lookups, folds, additions
 * and removals all go to the delegate, so the throwable is never one of the context's elements.
 */
package flow.support;

import functions.Function2;

import coroutines.CoroutineContext;

// Context that carries an exception while delegating every operation to another context.
public final class ExceptionContext implements CoroutineContext {
    /**
     * Reachable only through this field; get and fold cannot find it because it has no key.
     */
    public final Throwable exception;
    public final CoroutineContext delegate;

    public ExceptionContext(Throwable exception, CoroutineContext delegate) {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // The result is the delegate's combined context, so the exception is not carried into it.
        return delegate.plus(context);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Also returns a plain delegate context, without the exception.
        return delegate.minusKey(key);
    }
}
