/*
 * Packs two unrelated two-argument callbacks into one function type and picks between them by
 * kind. Kind 0 calls renderSwitchRow with a paywall view model, its state and a Composer. Kind 1
 * sends a song chosen from a Level to the learn view model's songSelection.
 */
package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import com.lorsaria.amped.plist_models.models.Level
import paywall.PaywallViewModel
import app.home.lessons.LearnViewModel

/**
 * Only the two secondary constructors set kind, so it is always 0 or 1. The index field holds the
 * changed flags for kind 0 and the level index for kind 1.
 */
class RatingCallback private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: ViewModel,
    private val payload: Any,
) : (Any?, Any?) -> Unit {

    constructor(viewModel: PaywallViewModel, state: RatingState, changed: Int) : this(0, changed, viewModel, state)

    constructor(viewModel: LearnViewModel, levelIndex: Int, level: Level) : this(1, levelIndex, viewModel, level)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // p2 is ignored here. Applying "or 1" sets bit 0 of the flags before
            // updateChangedFlags, and a p1 that is not a Composer throws ClassCastException.
            0 -> renderSwitchRow(
                target as PaywallViewModel,
                payload as RatingState,
                p1 as Composer,
                updateChangedFlags(index or 1),
            )
            else -> {
                // p1 is ignored here, and p2 is the song position. For example, a position of 2
                // picks the third song and sets Triple(levelIndex, song, 2) as the selection.
                val position = (p2 as Number).toInt()
                (target as LearnViewModel).songSelection.value =
                    Triple(index, (payload as Level).songs[position], position)
            }
        }
    }
}
