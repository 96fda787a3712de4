/*
 * Thread factory that wraps each runnable in a RunnableWrapper with argument 1 and has the
 * Executors default factory build the thread. It then renames the thread to the fixed base plus a
 * per-instance counter, so threads from one factory get distinct names.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import runnables.RunnableWrapper;

/**
 * Thread Factory which creates threads named after a fixed base and a running number.
 */
public final class CountingThreadFactory implements ThreadFactory {

	/**
	 * Naming base;
	 */

	public final String baseName = "GAC_Transform";

	/**
	 * Starts at 0 and is advanced atomically, so concurrent newThread calls get distinct numbers:
	 * the first thread is GAC_Transform[0], the next GAC_Transform[1].
	 */
	public final AtomicInteger count = new AtomicInteger();

	/**
	 * A default ThreadFactory implementation to use, to save this class reimplementing the usual
	 * new Thread calls. The name is set after the default implementation has done its work.
	 */
	public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

	/**
	 * Constructs a ThreadFactory whose Thread names start with the naming base.
	 */
	public CountingThreadFactory() {
		
	}

	/**
	 * Constructs a new Thread implementation for use by ThreadPoolExecutors.
	 *
	 * @param r The Runnable to pass to the constructor.
	 * @return The newly created Thread.
	 */
	@Override
	public final Thread newThread( Runnable r ) {
		// Wrap the runnable before handing it to the default factory
		//

		final RunnableWrapper priorityRunnable = new RunnableWrapper( r, 1 );

		// Post construction work, always
		//

		final Thread th = defaultFactory.newThread( priorityRunnable );

		// Assign name.
		//

		int threadNumber = count.getAndIncrement();
		// getAndIncrement returns the value before incrementing; after Integer.MAX_VALUE threads
		// the counter wraps and names carry negative numbers.
		th.setName( baseName + "[" + threadNumber + "]" );

		return th;
	}
}
