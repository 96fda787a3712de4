/*
 * Navigation destination content for the subscription entry screen. It starts the paywall side
 * effect, then renders SubscriptionMainScreen with the shared view models and the skip and
 * quick-tour click actions.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import logger.Logger
import app.subscription2.SubscriptionMainScreen

class OnboardingRouteLambda(
    private val viewModel: OnboardingFragment,
    private val navController: NavHostController
) {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            // The key is the constant true, so paywallLaunchEffect runs once when this content
            // enters composition and is not restarted on recomposition.
            LaunchedEffect(true) { viewModel.paywallLaunchEffect() }

            // This log runs on every recomposition, not only once.
            Logger.INSTANCE.log("OnboardingPage")

            // New click-action objects are created on each recomposition. Each one holds the same
            // view model and controller.
            SubscriptionMainScreen(
                emailLoginViewModel = viewModel.emailLoginViewModel,
                paywallViewModel = viewModel.paywallViewModel,
                onSkipClick = SkipIntroClickAction(viewModel, navController),
                onStartClick = QuickTourClickHandler(viewModel, navController)
            )
        }
    }
