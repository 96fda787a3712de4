/*
 * Stores the view model, one tuning option, its selection flag and two callbacks, and lays them
 * out through TunerLayout when invoked. onClick and onOptionChanged are kept as separate
 * callbacks.
 */
package app.tuner

import androidx.compose.runtime.Composable
import app.tuner2.TunerViewModel
import com.lorsaria.amped.audioengine.TuningOption

class TuningOptionRow(private val viewModel: TunerViewModel,
                      private val tuningOption: TuningOption,
                      private val isSelected: Boolean,
                      private val onClick: () -> Unit,
                      private val onOptionChanged: () -> Unit) {

    @Composable
    operator fun invoke() {
        TunerLayout(viewModel, tuningOption, isSelected, onClick, onOptionChanged)
    }
}
