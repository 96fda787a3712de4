/*
 * Exit transition of the onboarding lesson routes: the old screen slides 100 px to the left
 * (NegativeValueLambdaAlt) while fading out.
 */
package checkmark

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

object ColorSchemeLambdaAlt : Lambda<ExitTransition>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return slideOutHorizontally(targetOffsetX = NegativeValueLambdaAlt)
            .plus(fadeOut())
    }
}
