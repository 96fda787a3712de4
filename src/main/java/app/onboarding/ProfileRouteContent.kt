/*
 * Composable body for one onboarding route. It renders the entry's screen through screenRouter
 * with the given DeviceType. The screen's selection callback is a ProfileSubmitHandler, which
 * stores the answer in the profile and then navigates to the screen's next event.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.imageloading.DeviceType
import onboarding.OnboardingScreen
import onboarding.ScreenEvent

@Composable
fun OnboardingPageRoute(
    entry: Map.Entry<ScreenEvent, OnboardingScreen>,
    deviceType: DeviceType,
    fragment: OnboardingFragment,
    navController: NavController,
) {
    // The page reads earlier answers (its branch, restored picks) through the welcome view model.
    remember(entry.key) { entry.value.setScreenTypeResolver { fragment.getWelcomeViewModel().answersOf(it) } }
    screenRouter(entry.value, deviceType, ProfileSubmitHandler(entry, fragment, navController))
}
