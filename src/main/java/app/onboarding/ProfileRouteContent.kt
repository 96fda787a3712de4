/*
 * Composable body for one onboarding route. It renders the entry's screen through screenRouter
 * with the given DeviceType. The screen's selection callback is a ProfileSubmitHandler, which
 * stores the answer in the profile and then navigates to the screen's next event.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.imageloading.DeviceType
import onboarding.OnboardingScreen
import onboarding.ScreenEvent

class ProfileRouteContent(
    private val entry: Map.Entry<ScreenEvent, OnboardingScreen>,
    private val actions: DeviceType,
    private val host: OnboardingFragment,
    private val navigator: NavController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel = entry.value
        screenRouter(viewModel, actions, ProfileSubmitHandler(entry, host, navigator))
    }
}
