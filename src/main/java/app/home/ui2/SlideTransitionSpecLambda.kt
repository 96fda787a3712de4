/*
 * Transition spec for AnimatedContent: incoming content slides in horizontally over 400 ms while
 * outgoing content slides out in 200 ms, so the old content leaves first.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

private object SlideTransitionSpecLambda : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        slideInHorizontally(tween(400)).togetherWith(slideOutHorizontally(tween(200)))
}
