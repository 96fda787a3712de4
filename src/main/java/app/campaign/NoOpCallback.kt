/*
 * A shared do-nothing callback for any parameter that requires a () -> Unit.
 */
package app.campaign

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
