/*
 * A reusable no-op for parameters that expect a () -> Unit.
 */
package app.audio.ui

object EmptyCallback : Function0<Unit> {
    override fun invoke() {}
}
