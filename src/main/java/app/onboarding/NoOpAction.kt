/*
 * A shared do-nothing callback for places that require a () -> Unit.
 */
package app.onboarding

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
