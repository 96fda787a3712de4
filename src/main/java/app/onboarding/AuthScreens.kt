/*
 * Navigation inside the onboarding graph. navigateTo opens a sign-in or sign-up screen on top of
 * the start destination; navigateToDefault opens a top-level step and, when clearOnboarding is
 * set, drops everything before it so back leaves onboarding.
 */
package app.onboarding

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import onboarding.AuthScreen
import onboarding.OnboardingStep

object AuthScreens {
    fun navigateTo(
        navController: NavController,
        screen: AuthScreen,
        restoreState: Boolean = true,
        saveState: Boolean = false,
    ) {
        navController.navigate(screen.name) {
            launchSingleTop = true
            this.restoreState = restoreState
            popUpTo(navController.graph.findStartDestination().id) {
                this.saveState = saveState
            }
        }
    }

    fun navigateToDefault(navController: NavController, step: OnboardingStep, clearOnboarding: Boolean) {
        navController.navigate(step.name) {
            launchSingleTop = true
            if (clearOnboarding) {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }
        }
    }
}

fun navigateToDefault(navController: NavController, step: OnboardingStep, clearOnboarding: Boolean) =
    AuthScreens.navigateToDefault(navController, step, clearOnboarding)

fun navigateToStep(navController: NavController, step: OnboardingStep, clearOnboarding: Boolean) =
    AuthScreens.navigateToDefault(navController, step, clearOnboarding)
