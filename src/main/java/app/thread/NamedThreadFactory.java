/*
 * Thread factory that wraps each runnable in a RunnableWrapper with argument 1 and lets the
 * Executors default factory build the thread. It then replaces the default name with one fixed
 * name, so every thread from one instance shares that name, which makes names useless for telling
 * those threads apart. The default factory's other thread settings, such as non-daemon status, are
 * kept.
 */
package app.thread;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import runnables.RunnableWrapper;

/**
 * Thread Factory which creates threads of the supplied name.
 */
public final class NamedThreadFactory implements ThreadFactory {

	/**
	 * The supplied name for all Threads created by this ThreadFactory.
	 */
	public final String name;

	/**
	 * A default ThreadFactory implementation to use, to save this class reimplementing the usual
	 * new Thread calls. The name is set after the default implementation has done its work.
	 */
	public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

	/**
	 * Constructs a ThreadFactory with Thread names of the supplied value.
	 *
	 * @param name The name to assign to all Threads created by this factory.
	 */
	public NamedThreadFactory( String name ) {
		Preconditions.k( name, "Name must not be null" );
		this.name = name;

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

		th.setName( name );

		// Only the name differs from what Executors.defaultThreadFactory produced; the wrapper,
		// not r itself, is the thread's runnable.
		return th;
	}
}
