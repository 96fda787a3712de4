/*
 * Composable content that renders the welcome screen from a device type and three sign-in actions.
 * It skips whenever Compose reports its inputs unchanged during a skipping pass.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import app.imageloading.DeviceType

class WelcomeContentLambda(
    val deviceType: DeviceType,
    val providerAction: WelcomeProviderAction,
    val altProviderAction: WelcomeAltProviderAction,
    val emailAction: WelcomeEmailAction
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip to the end of the group.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passing 0 as the changed flags makes the callee compare its own inputs instead of
            // trusting this caller's state.
            WelcomeContent.render(deviceType, providerAction, altProviderAction, emailAction, composer, 0)
        }
    }
}
