/*
 * Runs when a screen animation ends: logs a debug line, then answers the page with no option
 * (its onSelect, ProfileSubmitHandler), so the questionnaire moves on.
 */
package app.onboarding

import app.onboarding2.Option
import logging.Logger

class ScreenAnimationEndAction(
    val screen: (Option?) -> Unit
) : () -> Unit {
    override fun invoke() {
        Logger.instance.debug("end of ScreenAnimationComposable")
        screen.invoke(null)
    }
}
