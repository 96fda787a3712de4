/*
 * Adapts a navigation destination's composable lambda to LessonInputScreen. It passes in the
 * fragment's lessonInputViewModel and a ScreenLambda built from the NavController.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.introduction.email.LessonInputScreen

class ComposableScreenContent(
    private val viewModel : OnboardingFragment,
    private val navController : NavController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer : Composer, changed: Int) {
        // The scope, the back-stack entry and the incoming changed value are all ignored, and a
        // fixed 8 is passed instead.
        LessonInputScreen(viewModel.lessonInputViewModel, ScreenLambda(navController), composer, 8)
    }
}
