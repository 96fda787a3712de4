/*
 * Holds a composable content lambda that shows ErrorState for an empty string and EmptyState for
 * any other.
 */
package app.gridscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object TitleAnimationHolder {
    val titleAnimation: @Composable AnimatedContentScope.(String) -> Unit =
        { state ->
            if (state.isEmpty()) ErrorState()
            else EmptyState()
        }
}
