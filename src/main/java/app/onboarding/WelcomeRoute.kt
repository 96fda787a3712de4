/*
 * The WELCOME destination: the intro screen with the brand logo and headline. The secondary
 * button starts the onboarding journey; the primary one opens the login screen.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import onboarding.AuthScreen

@Composable
fun WelcomeRoute(fragment: OnboardingFragment, navController: NavHostController) {
    IntroScreen(
        secondaryAction = { fragment.getOnboardingViewModel().startOnboarding.value = true },
        primaryAction = { AuthScreens.navigateTo(navController, AuthScreen.LOGIN_SCREEN, restoreState = false, saveState = true) },
    )
}
