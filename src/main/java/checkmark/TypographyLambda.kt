/*
 * Pop-enter transition of the onboarding lesson routes: the screen returned to slides in from
 * 100 px to the left (NegativeValueLambda) while fading in.
 */
package checkmark

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

object TypographyLambda : Lambda<EnterTransition>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return slideInHorizontally(initialOffsetX = NegativeValueLambda).plus(fadeIn())
    }
}
