/*
 * Flow collector that sends each emitted element into a SendChannel.
 */
package flow.support;

import channels.SendChannel;

import flow.FlowCollector;

import core.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

public final class ChannelSender<T> implements FlowCollector<T> {
    public final SendChannel sender;

    public ChannelSender(SendChannel sendChannel) {
        sender = sendChannel;
    }

    @Override
    public final Object emit(T element, Continuation<? super Unit> continuation) {
        Object send = sender.send(element, continuation);
        // Passes the suspension marker through so the emitter suspends until send resumes it; any
        // other result is reported as Unit.
        return send == CoroutineSingletons.COROUTINE_SUSPENDED ? send : Unit.INSTANCE;
    }
}
