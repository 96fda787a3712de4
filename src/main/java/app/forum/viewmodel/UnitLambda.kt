/*
 * A single shared function object that does nothing when invoked.
 */
package app.forum.viewmodel

object UnitLambda : () -> Unit {
	override fun invoke() {}
}
