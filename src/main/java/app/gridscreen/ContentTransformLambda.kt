/*
 * Defines the transition used when the empty-result text changes: the incoming text slides up into
 * its container while the outgoing text fades out, both over 600 ms.
 */
package app.gridscreen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object ContentTransformLambda : Function1<AnimatedContentTransitionScope<String>, ContentTransform> {
  override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform =
      scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(600)) togetherWith
          fadeOut(tween(600))
}
