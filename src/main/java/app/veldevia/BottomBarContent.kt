/*
 * Forwards to the fragment's renderNextButton with the composer and its stored changed flags,
 * after setting the low bit and running them through updateChangedFlags.
 */
package app.veldevia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BottomBarContent(
    private val fragment: VeldeViaFragment,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val changed =
            updateChangedFlags(this.changed or 1)
        fragment.renderNextButton(
            changed,
            composer
        )
    }
}
