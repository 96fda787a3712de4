/*
 * Navigation destination content for the subscription entry screen. It starts the paywall side
 * effect, then renders SubscriptionMainScreen with the shared view models and the skip and
 * quick-tour click actions.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.transitions.EnterTransitionSpec
import app.transitions.ExitTransitionSpec
import app.transitions.PopEnterTransitionSpec
import app.transitions.PopExitTransitionSpec
import logging.Logger
import app.subscription2.SubscriptionMainScreen

@Composable
fun PaywallRoute(fragment: OnboardingFragment, navController: NavHostController, rebuildLesson: () -> Unit) {
    // The key is the constant true, so paywallLaunchEffect runs once when this content enters
    // composition and is not restarted on recomposition.
    LaunchedEffect(true) { fragment.paywallLaunchEffect() }
    // The questionnaire's answers are in: the quick tour, which both ways out open, shows them,
    // and so does the onboarding lesson the tour opens.
    LaunchedEffect(Unit) { rebuildQuickTour(fragment, navController); rebuildLesson() }

    // This log runs on every recomposition, not only once.
    Logger.instance.log("OnboardingPage")

    // New click-action objects are created on each recomposition. Each one holds the same
    // fragment and controller.
    SubscriptionMainScreen(
        activity = fragment.requireActivity(),
        viewModel = fragment.paywallViewModel,
        onSkip = SkipIntroClickAction(fragment, navController),
        onFinish = QuickTourClickHandler(fragment, navController)
    )
}

/**
 * Registers the PAYWALL destination; it shares the onboarding NavHost's four transition specs.
 * rebuildLesson builds the onboarding lesson's graph again with the answers given.
 */
fun NavGraphBuilder.paywallRoute(fragment: OnboardingFragment, navController: NavHostController, rebuildLesson: () -> Unit) {
    val enter = EnterTransitionSpec
    val exit = ExitTransitionSpec
    val popEnter = PopEnterTransitionSpec
    val popExit = PopExitTransitionSpec
    composable(
        "PAYWALL",
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit
    ) {
        PaywallRoute(fragment, navController, rebuildLesson)
    }
}
