/*
 * Flow that can be rebuilt as a channel flow with a given context, capacity and overflow policy.
 * Defaults fills in per-argument defaults chosen by a bit mask.
 */
package flow.support;

import dispatchers.ExecutorDispatcher;

import channels.BufferOverflow;

import flow.Flow;

import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public interface ChannelFlowFactory<T> extends Flow<T> {
    Flow<T> createChannelFlow(CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow);

    final class Defaults {
        // Uses the default for each argument whose bit is set in the mask.
        public static Flow createChannelFlow(ChannelFlowFactory factory, ExecutorDispatcher dispatcher, int capacity, BufferOverflow onBufferOverflow, int mask) {
            // For example, mask 6 keeps the dispatcher but uses capacity -3 and SUSPEND, and mask
            // 0 passes all three arguments through unchanged.
            return factory.createChannelFlow((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher, (mask & 2) != 0 ? -3 : capacity, (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }
}
