/*
 * Captures every argument of one ForumScreens.ImageStrip call so the call can be replayed
 * unchanged.
 */
package forum.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the image strip with its original arguments when its scope recomposes
class ImageStripContent(
    private val selectedIndex: Int,
    private val items: List<String>,
    private val modifier: Modifier,
    private val onClick: (Int) -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the captured flags with the lowest bit set, via updateChangedFlags, in place of
        // the changed value received.
        ForumScreens.ImageStrip(selectedIndex, items, modifier, onClick, composer, updateChangedFlags(flags or 1))
    }
}
