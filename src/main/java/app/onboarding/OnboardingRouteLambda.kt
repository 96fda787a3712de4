/*
 * The PAYWALL destination. It starts the paywall side effect, then renders SubscriptionMainScreen
 * with the shared view models and the skip and quick-tour click actions.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import logger.Logger
import app.subscription2.SubscriptionMainScreen

@Composable
fun PaywallRoute(fragment: OnboardingFragment, navController: NavHostController) {
    // The key is the constant true, so paywallLaunchEffect runs once when this content enters
    // composition and is not restarted on recomposition.
    LaunchedEffect(true) { fragment.paywallLaunchEffect() }

    // This log runs on every recomposition, not only once.
    Logger.INSTANCE.log("OnboardingPage")

    // New click-action objects are created on each recomposition. Each one holds the same
    // fragment and controller.
    SubscriptionMainScreen(
        emailLoginViewModel = fragment.emailLoginViewModel,
        paywallViewModel = fragment.paywallViewModel,
        onSkipClick = SkipIntroClickAction(fragment, navController),
        onStartClick = QuickTourClickHandler(fragment, navController)
    )
}
