/*
 * Stores a toggle callback, two icons and a visibility flag, and hands them unchanged to the
 * dialog's SelectionIcon when composed.
 */
package app.home.lessons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.VectorPainter

/**
 * Represents the rendering of the lesson toggle controls.
 * The class displays a toggle control for enabling or disabling lesson playback.
 * 
 */
class RenderToggleArgs(
    private val fragment: LevelStartDialogFragment,
    private val locked: Boolean,
    private val toggleAction: ToggleExpandAction,
    private val onIcon: VectorPainter,
    private val offIcon: VectorPainter,
    private val visible: Boolean,
) {
    @Composable
    fun Content() {
        // Every argument was fixed at construction, so changing an icon, the visibility or the
        // lock state needs a new instance.
        fragment.SelectionIcon(
            isSelected = locked,
            toggle = toggleAction,
            checkedIcon = onIcon,
            uncheckedIcon = offIcon,
            isLocked = visible,
        )
    }
}
