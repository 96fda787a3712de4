/*
 * Wraps a no-argument callback in a new lambda that calls it each time it is invoked.
 */
package forum.ui2

fun (() -> Unit).toOnClick(): () -> Unit =
	{ this() }
