/*
 * Wraps the dialog's LoadingScreen in a parameterless object so it can be composed from a stored
 * reference.
 */
package app.home.lessons

import androidx.compose.runtime.Composable

/**
 * Represents the rendering of the loading screen of the dialog.
 * 
 */
class RenderDialogArgs(
    private val fragment: LevelStartDialogFragment,
) {
    @Composable
    fun Content() {
        fragment.LoadingScreen()
    }
}
