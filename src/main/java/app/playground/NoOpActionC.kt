/*
 * A third stateless no-argument singleton callback; invoking it does nothing.
 */
package app.playground

object NoOpActionC : () -> Unit {

	override fun invoke() {
	}
}
