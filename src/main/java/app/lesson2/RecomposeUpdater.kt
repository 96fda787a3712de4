/*
 * Re-runs LoadingAnimation with the given composer and stored flags, with the lowest bit set.
 */
package app.lesson2

import runtime.Composer
import runtime.ComposerUtils

class RecomposeUpdater(private val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        LoadingAnimation(ComposerUtils.updateChangedFlags(changedFlags or 0x1), p1)
    }
}
