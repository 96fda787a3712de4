/*
 * Restartable content for the auth layout scaffold. It keeps the device type, the six welcome
 * actions and the caller's changed flags. Each invoke repeats AuthScreens.layoutScaffold with
 * those flags plus the force bit 1 and ignores the changedFlags it is given.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.imageloading.DeviceType

class LayoutScaffoldLambda(
    val deviceType: DeviceType,
    val providerAction: WelcomeProviderAction,
    val altProviderAction: WelcomeAltProviderAction,
    val emailAction: WelcomeEmailAction,
    val termsAction: WelcomeTermsAction,
    val privacyAction: WelcomePrivacyAction,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        AuthScreens.layoutScaffold(deviceType, providerAction, altProviderAction, emailAction, termsAction, privacyAction, composer, updateChangedFlags(changed or 1))
    }
}
