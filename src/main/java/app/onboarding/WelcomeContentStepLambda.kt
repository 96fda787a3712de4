/*
 * Restartable content for WelcomeContent.render. It stores the device type, the three welcome
 * actions and the caller's changed flags. Each invoke repeats the render with those flags plus the
 * force bit 1 and ignores its own changedFlags argument.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.imageloading.DeviceType

class WelcomeContentStepLambda(
    val deviceType: DeviceType,
    val providerAction: WelcomeProviderAction,
    val altProviderAction: WelcomeAltProviderAction,
    val emailAction: WelcomeEmailAction,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        WelcomeContent.render(deviceType, providerAction, altProviderAction, emailAction, composer, updateChangedFlags(changed or 1))
    }
}
