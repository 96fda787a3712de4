/*
 * Pop-exit transition of the onboarding lesson routes: the popped screen slides 100 px to the
 * right (HundredValueLambdaAlt) while fading out.
 */
package checkmark

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

object TypographyLambdaAlt : Lambda<ExitTransition>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return slideOutHorizontally(targetOffsetX = HundredValueLambdaAlt)
            .plus(fadeOut())
    }
}
