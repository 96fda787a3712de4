/*
 * Delivers the outcome of a finished VideoFragment future to a TriggerCallback. CallbackRunnable
 * first reports any failure the future already exposes through FailureAccess. Otherwise it waits
 * with getUninterruptibly and routes any error to onFailure. On success it readies the callback's
 * TriggerHost, clears its registering flag, calls registerNext and logs the trigger's uri.
 */
package app.tasks4;

import base.FuturesBase;

import callbacks.TriggerCallback;

import checks.ComposeErrors;

import futures.FailureAccess;

import measurement.ChannelLogger;
import measurement.TriggerHost;
import measurement.TriggerInfo;

import strings.ToStrings;

import java.util.concurrent.ExecutionException;

public final class TriggerRegistrar extends FuturesBase {

	/**
	 * Constructs a new instance of {@link TriggerRegistrar}.
	 */
	public TriggerRegistrar() {

	}

	/**
	 * Requires the future to be done already. An InterruptedException from get is swallowed and
	 * get is retried, and the thread's interrupt flag is restored in finally so callers still see
	 * the interrupt.
	 */
	public final static Object getUninterruptibly( final VideoFragment future ) throws ExecutionException {
		ComposeErrors.checkState( future.isDone(), "Future was expected to be done: %s", future );
		boolean interrupted = false;
		try {
			while ( true ) {
				try {
					return future.get();
				} catch ( InterruptedException ignore ) {
					interrupted = true;
				}
			}
		} finally {
			if ( interrupted ) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static final class CallbackRunnable<V> implements Runnable {
		public final VideoFragment future;
		public final TriggerCallback callback;

		public CallbackRunnable( final VideoFragment future,
				final TriggerCallback callback ) {
			this.future = future;
			this.callback = callback;
		}

		@Override
		public final void run() {

			// Report a failure the future already holds
			//

			if ( this.future instanceof FailureAccess f ) {

				// Store first error
				//

				final Throwable firstFailure = f.failure();

				// Check for a defect
				//

				if ( firstFailure != null ) {
					this.callback.onFailure( firstFailure );

					return;
				}
			}

			// Wait for the result; any failure goes to the callback
			//

			try {
				getUninterruptibly( this.future );
			} catch ( ExecutionException executionException ) {

				// Unwrap the error, contained definition
				//

				this.callback.onFailure( executionException.getCause() );
				// getCause is the error raised by the future's work, so the callback receives that
				// error rather than the ExecutionException wrapper.
				return;
			} catch ( Throwable throwable ) {
				this.callback.onFailure( throwable );
				return;
			}

			final TriggerHost applicationHost = (TriggerHost) this.callback.host;

			// Response handling
			//

			applicationHost.ensureReady();

			// Synchronization
			//

			applicationHost.registering = false;
			// Reached only on success; every failure path returns above, leaving registering and
			// the host untouched.
			applicationHost.registerNext();
			final ChannelLogger channelLogger = applicationHost.logger();

			// Log the uri of the trigger
			//

			final TriggerInfo token = (TriggerInfo) this.callback.trigger;

			channelLogger.verbose.log( "registerTriggerAsync ran. uri", token.uri );

		}

		@Override
		public final String toString() {
			// Links one ValueHolder holding the callback after the helper's tail, moves tail to
			// it, then renders the helper.
			final ToStrings.Helper h = new ToStrings.Helper( CallbackRunnable.class.getSimpleName() );
			final ToStrings.Helper.ValueHolder b = new ToStrings.Helper.ValueHolder();
			h.tail.next = b;
			h.tail = b;
			b.value = this.callback;
			return h.toString();
		}
	}

}
