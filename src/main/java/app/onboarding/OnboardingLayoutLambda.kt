/*
 * Composable content for the onboarding layout, built from the device type and the provider,
 * alternative provider and email sign-up actions. It skips when Compose reports no change during a
 * skipping pass.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import app.imageloading.DeviceType

class OnboardingLayoutLambda(
    val deviceType: DeviceType,
    val providerAction: ProviderSignUpAction,
    val altProviderAction: AltProviderSignUpAction,
    val emailSignUpAction: SignUpTapAction
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip to the end of the group.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Changed flags of 0 leave the callee to compare its inputs itself.
            OnboardingLayout.OnboardingContent(deviceType, providerAction, altProviderAction, emailSignUpAction, composer, 0)
        }
    }
}
