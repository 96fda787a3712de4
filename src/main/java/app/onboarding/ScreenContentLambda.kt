/*
 * Restartable composable content that repeats one of three stored calls with its captured
 * arguments. Kind 0 renders the onboarding device screen, kind 1 calls s0.Y_2.b, and any other
 * kind renders campaign content on the HomeActivity target.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.imageloading.DeviceType
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.networking.networking.user.model.Campaign
import onboarding.OnboardingPage

/** Restartable content whose target call is selected by [kind]. */
class ScreenContentLambda(
    val target: Any,
    val argument: Any,
    val content: Function<*>,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Every branch passes the stored changed flags with bit value 1 set, which Compose treats
        // as a forced recomposition. The changedFlags argument from the caller is ignored.
        when (kind) {
            0 -> AuthScreens.deviceScreen(target as OnboardingPage, argument as DeviceType, content as JourneyStep, composer, updateChangedFlags(changed or 1))
            1 -> s0.Y_2.b(target as Modifier, argument as w0.V_2, content as M0.a_2, composer, updateChangedFlags(changed or 1))
            else -> (target as HomeActivity).CampaignContent(argument as Campaign, content as CampaignAction, composer, updateChangedFlags(changed or 1))
        }
    }
}
