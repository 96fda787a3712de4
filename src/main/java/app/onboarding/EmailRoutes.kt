/*
 * The onboarding NavHost's email destinations: log in and sign up with email and password, and
 * reset the password.
 * OnboardingFragment.OnboardingNavHost registers them with emailRoutes(...). Every destination
 * shares the same four transition specs.
 */
package app.onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.transitions.EnterTransitionSpec
import app.transitions.ExitTransitionSpec
import app.transitions.PopEnterTransitionSpec
import app.transitions.PopExitTransitionSpec

fun NavGraphBuilder.emailRoutes(
    fragment: OnboardingFragment,
    navController: NavHostController,
    enabled: Boolean,
) {
    val enter = EnterTransitionSpec
    val exit = ExitTransitionSpec
    val popEnter = PopEnterTransitionSpec
    val popExit = PopExitTransitionSpec
    composable(
        "EMAIL_LOGIN_SCREEN",
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit
    ) {
        EmailLoginRoute(fragment, enabled, navController)
    }
    composable(
        "EMAIL_SIGNUP_SCREEN",
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit
    ) {
        EmailSignUpRoute(fragment, enabled)
    }
    composable(
        "EMAIL_RESET_PASSWORD",
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit
    ) {
        ResetPasswordRoute(fragment, navController)
    }
}
