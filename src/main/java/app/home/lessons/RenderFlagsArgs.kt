/*
 * Wraps the dialog's LoadingAnimation in a parameterless object so it can be composed from a
 * stored reference.
 */
package app.home.lessons

import androidx.compose.runtime.Composable

/**
 * Represents the rendering of the loading animation of the dialog.
 * 
 */
class RenderFlagsArgs(
    private val fragment: LevelStartDialogFragment,
) {
    @Composable
    fun Content() {
        fragment.LoadingAnimation()
    }
}
