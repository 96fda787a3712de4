/*
 * Continuation that forwards resumption to a delegate but reports its own stored context. It also
 * exposes the delegate as its caller frame for coroutine stack walking.
 */
package flow.support;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import continuations.CoroutineStackFrame;

public final class StackFrameContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public StackFrameContinuation(Continuation<? super T> continuation, CoroutineContext coroutineContext) {
        delegate = (Continuation<T>) continuation;
        context = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = delegate;
        // A delegate that is not a stack frame ends the frame chain with null.
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    @Override
    public final CoroutineContext getContext() {
        // The stored context is returned instead of the delegate's, so code running under this
        // continuation sees the replacement.
        return context;
    }

    @Override
    public final void resumeWith(Object obj) {
        delegate.resumeWith(obj);
    }
}
