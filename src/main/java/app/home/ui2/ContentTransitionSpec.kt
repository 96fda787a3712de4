package app.home.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/*
 * Defines how content transitions between states.
 * The new content fades in over 400 ms while the old content fades out over 200 ms.
 */
val ContentTransitionSpec: AnimatedContentTransitionScope<Pair<String, String>>.() -> ContentTransform = {
    fadeIn(
        animationSpec = tween(400)
    ) togetherWith fadeOut(
        animationSpec = tween(200)
    )
}
