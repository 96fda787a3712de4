/*
 * Builds the tuner route's DisposableEffect. It snapshots the note player repository's current
 * value through the TunerViewModelBase view and wraps that value with the view model in an
 * ActionRunner.
 */
package app.calibration

import androidx.compose.runtime.DisposableEffectScope
import app.tuner2.TunerViewModel
import app.tuner2.TunerViewModelBase

class HeadsetDisposableEffect(
    private val tunerViewModel: TunerViewModel
) : (DisposableEffectScope) -> ActionRunner {
    override fun invoke(scope: DisposableEffectScope): ActionRunner {
        val owner: TunerViewModelBase = tunerViewModel
        val latestNote = owner.resetTrigger.value
        return ActionRunner(
            0, latestNote,
            owner,
        )
    }
}
