/*
 * Restartable content for AuthScreens.scaffoldWithSlots. It holds the same device type and six
 * action types that AuthScreenContent builds. Each invoke repeats that call with the stored flags
 * plus the force bit 1 and ignores its own changedFlags argument.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.imageloading.DeviceType

class ScaffoldWithSlotsLambda(
    val deviceType: DeviceType,
    val providerAction: ProviderSignUpAction,
    val altProviderAction: AltProviderSignUpAction,
    val emailSignUpAction: SignUpTapAction,
    val termsAction: TermsLinkAction,
    val privacyAction: PrivacyLinkAction,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        AuthScreens.scaffoldWithSlots(deviceType, providerAction, altProviderAction, emailSignUpAction, termsAction, privacyAction, composer, updateChangedFlags(changed or 1))
    }
}
