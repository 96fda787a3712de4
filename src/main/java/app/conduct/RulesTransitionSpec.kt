/*
 * Chooses the AnimatedContent transition from the pair of LoadState values. Leaving Idle for
 * Loading or Error slides the new content in from one full width to the right, while the old
 * content slides half a width left; both also fade. Returning to Idle reverses this with 450ms
 * tweens. Every other pair, including a state moving to itself, is a plain crossfade.
 */
package app.conduct

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

object RulesTransitionSpec : (AnimatedContentTransitionScope<LoadState>) -> ContentTransform {

    override fun invoke(
        transition: AnimatedContentTransitionScope<LoadState>,
    ): ContentTransform {
        val initialState = transition.initialState
        val targetState = transition.targetState

        return when {
            // && binds tighter than ||, so each side of the || is a complete (from, to) pair
            // without extra parentheses.
            initialState == LoadState.Idle && targetState == LoadState.Loading ||
                initialState == LoadState.Idle && targetState == LoadState.Error -> {
                ((slideInHorizontally(initialOffsetX = UnboxInt) + fadeIn()) togetherWith
                    (slideOutHorizontally(targetOffsetX = NegativeHalfInt) + fadeOut()))
            }
            // Mirrors the forward case. The new content enters from half a width left, and the old
            // content exits one full width to the right.
            initialState == LoadState.Loading && targetState == LoadState.Idle ||
                initialState == LoadState.Error && targetState == LoadState.Idle -> {
                ((slideInHorizontally(animationSpec = tween(450), initialOffsetX = NegativeHalfIntAlt) + fadeIn()) togetherWith
                    (slideOutHorizontally(animationSpec = tween(450), targetOffsetX = UnboxIntAlt) + fadeOut()))
            }

            else -> { // Fade/FadeOut otherwise
                (fadeIn() togetherWith fadeOut())
            }
        }
    }
}
