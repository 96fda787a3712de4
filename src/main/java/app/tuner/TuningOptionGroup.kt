/*
 * Forwards the view model, a composable content slot and a click callback to TuningControls each
 * time it is invoked.
 */
package app.tuner

import androidx.compose.runtime.Composable
import app.tuner2.TunerViewModel

class TuningOptionGroup(private val viewModel: TunerViewModel,
                        private val content: () -> Unit,
                        private val onClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        TuningControls(viewModel, content, onClick)
    }
}
