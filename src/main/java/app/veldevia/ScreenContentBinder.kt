/*
 * Forwards to the fragment's renderLevelHeader with the composer and its stored changed flags,
 * after setting the low bit and running them through updateChangedFlags.
 */
package app.veldevia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenContentBinder(
    private val fragment: VeldeViaFragment,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val changed =
            updateChangedFlags(this.changed or 1)
        fragment.renderLevelHeader(
            changed,
            composer
        )
    }
}
