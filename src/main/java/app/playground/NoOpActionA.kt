/*
 * Stateless singleton callback taking no arguments; invoking it does nothing.
 */
package app.playground

object NoOpActionA : () -> Unit {

	override fun invoke() {
	}
}
