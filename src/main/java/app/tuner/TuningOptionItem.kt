/*
 * Captures all the arguments of TunerContent for one tuning option and passes them on unchanged
 * when invoked. selectedIndex may be null. onSelected is a SetScrollEnabledAction, which writes
 * the view model's scroll-enabled state when it runs.
 */
package app.tuner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tuner2.TunerState
import app.tuner2.TunerViewModel
import com.lorsaria.amped.audioengine.TuningOption

class TuningOptionItem(val modifier: Modifier,
                       val viewModel: TunerViewModel,
                       val isSelected: Boolean,
                       val selectedIndex: Int?,
                       val tuningState: TunerState,
                       val tuningOption: TuningOption,
                       val onSelected: SetScrollEnabledAction,
                       val onClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        TunerContent(
            modifier,
            viewModel,
            isSelected,
            selectedIndex,
            tuningState,
            tuningOption,
            { onSelected() },
            onClick
        )
     }
}
