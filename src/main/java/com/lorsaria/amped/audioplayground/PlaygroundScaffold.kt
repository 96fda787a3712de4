/*
 * Composes the playground screen: a Material surface whose only child is the level meter bound to
 * the activity's view model.
 */
package com.lorsaria.amped.audioplayground

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Content: the level meter for the activity's view model, on a surface
class PlaygroundScaffold(private val activity: PlaygroundActivity) {

    @Composable
    operator fun invoke() {
        Surface {
            LevelMeter(activity.viewModel)
        }
    }
}
