/*
 * Callable that runs a ValueCallable, writes its result into a LatchedValue holder, then counts
 * down the holder's latch. A thread awaiting that latch can read holder.value once it is released.
 */
package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import latches.LatchedValue;

import sdk.ValueCallable;

/**
 * Stores the result of the work in the holder and then releases the holder's latch.
 */
public final class LatchedTask implements Callable {
	public final LatchedValue holder;
	public final ValueCallable work;

	// Constructor to initialize the task
	public LatchedTask( final LatchedValue holder, final ValueCallable work ) {
		this.holder = holder;
		this.work = work;
	}

	@Override
	public final Object call() {
		// Retrieve the latch from the holder
		final CountDownLatch latch = (CountDownLatch) holder.latch;

		// countDown sits in finally, so waiters are released even when work throws. In that case
		// the exception still propagates and holder.value is left unchanged.
		try {
			// Execute the task and store the result in the holder
			holder.value = work.call();
		} finally {
			// Ensure the latch is decremented, even if an exception occurs
			if ( latch != null ) {
				latch.countDown();
			}
		}

		// Return null since we are storing the result in the holder
		return null;
	}

}
