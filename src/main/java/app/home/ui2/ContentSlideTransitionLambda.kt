/*
 * Horizontal slide transform for AnimatedContent, matching SlideTransitionSpecLambda: 400 ms in
 * and 200 ms out. The scope is never read, so every target state gets the same transform.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

object ContentSlideTransitionLambda : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        slideInHorizontally(tween(400)).togetherWith(slideOutHorizontally(tween(200)))
}
