/*
 * Channel flow that forwards collection straight to its wrapped upstream flow.
 */
package flow.support;

import flow.Flow;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import channels.BufferOverflow;

import intrinsics.CoroutineSingletons;

import core.Unit;

import flow.FlowCollector;

public final class ChannelFlowDelegate<T> extends ChannelFlow<T, T> {
    @Override
    public final FusibleFlow<T> fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow) {
        // Returns a new delegate over the same upstream with the given context, capacity and
        // overflow policy; this instance is left unchanged.
        return new ChannelFlowDelegate<>(flow, coroutineContext, capacity, onBufferOverflow);
    }

    @Override
    public final Flow<T> getFlow() {
        return flow;
    }

    @Override
    public final Object collectInto(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = flow.collect(flowCollector, continuation);
        // The suspension marker must be passed back unchanged so the caller suspends; any other
        // result means collection finished, and it is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public ChannelFlowDelegate(Flow flow, CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, coroutineContext, capacity, onBufferOverflow);
    }
}
