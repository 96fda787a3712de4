/*
 * Builds the AnimatedContent transform for integer page states. Each call creates tween specs of
 * the given duration with FastOutSlowInEasing, then chooses slide offsets from the four singleton
 * functions by comparing the target state with the initial state. The slide and fade are combined
 * into enter and exit transitions, and SizeTransform is set not to clip.
 */
package app.introduction.quicktour

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

/**
 * Horizontal slide and fade between pages; the direction follows whether the index grows or shrinks.
 */
class SlideTransitionLambda(private val durationMillis: Int) :
    (AnimatedContentTransitionScope<Int>) -> ContentTransform {

    /**
     * The offset functions receive the content's full width. Going from 2 to 3, the new page
     * starts one width to the right and the old page leaves one width to the left.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        val slideSpec = tween<IntOffset>(
            durationMillis = durationMillis,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
        val fadeSpec = tween<Float>(
            durationMillis = durationMillis,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )

        // Equal states fall into the else branch. In that case the content enters from the left
        // and the old content exits to the right.
        return with(scope) {
            (if (scope.targetState > scope.initialState) {
                (slideInHorizontally(animationSpec = slideSpec, initialOffsetX = IntIdentityLambda) + fadeIn(fadeSpec)) togetherWith
                    (slideOutHorizontally(animationSpec = slideSpec, targetOffsetX = NegativeIntLambda) + fadeOut(fadeSpec))
            } else {
                (slideInHorizontally(animationSpec = slideSpec, initialOffsetX = NegativeIntLambdaAlt) + fadeIn(fadeSpec)) togetherWith
                    (slideOutHorizontally(animationSpec = slideSpec, targetOffsetX = IntIdentityLambdaAlt) + fadeOut(fadeSpec))
            }) using SizeTransform(clip = false)
        }
    }
}
