/*
 * Supplies the AnimatedContent transition: new content slides up into the container while the old
 * content fades out, both over 600 ms, so they finish together.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object AnimatedContentTransitions : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(600)) togetherWith fadeOut(tween(600))
}
