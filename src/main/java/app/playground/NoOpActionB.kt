/*
 * Another stateless singleton callback taking no arguments; invoking it does nothing.
 */
package app.playground

object NoOpActionB : () -> Unit {

	override fun invoke() {
	}
}
