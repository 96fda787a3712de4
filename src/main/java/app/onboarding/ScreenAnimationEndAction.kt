/*
 * Runs when a screen animation ends: logs a debug line, then invokes the given journey step with
 * null.
 */
package app.onboarding

import logging.Logger

class ScreenAnimationEndAction(
    val screen: JourneyStep
) : () -> Unit {
    override fun invoke() {
        Logger.instance.debug("end of ScreenAnimationComposable")
        screen.invoke(null)
    }
}
