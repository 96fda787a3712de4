/*
 * Flow collector that drops every emitted value and returns Unit at once, so emitting to it never
 * suspends; one instance is shared.
 */
package flow.support;

import flow.FlowCollector;

import core.Unit;

import coroutines.Continuation;

public final class NoOpFlowCollector implements FlowCollector<Object> {
    public static final NoOpFlowCollector instance;

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    static {
        NoOpFlowCollector noOpFlowCollector = new NoOpFlowCollector();
        instance = noOpFlowCollector;
    }
}
