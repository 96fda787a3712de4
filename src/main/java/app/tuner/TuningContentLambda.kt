/*
 * Keeps a view model, modifier and nav controller so a navigation destination can render
 * BallyContent with them. Each invocation builds a new StopTunerAction around the nav controller
 * and passes it in as the back handler.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.tuner2.TunerViewModel

internal class TuningContentLambda(
        private val viewModel: TunerViewModel,
        private val modifier: Modifier,
        private val navController: NavHostController
    ) {

        @Composable
        internal operator fun invoke(
            animatedContentScope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            val tuner = StopTunerAction(navController = navController)
            TunerScreen(
                vm = viewModel,
                modifier = modifier,
                navigator = tuner,
            )
        }
    }
