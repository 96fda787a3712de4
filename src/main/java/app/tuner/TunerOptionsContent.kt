/*
 * Holds everything showPortraitTuner needs and forwards it on invoke, so the portrait tuner can be
 * passed around as one composable object.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tuner2.TunerViewModel
import com.lorsaria.amped.audioengine.TuningOption

class TunerOptionsContent(private val viewModel: TunerViewModel,
                          private val modifier: Modifier,
                          private val pagerState: PagerState,
                          private val selectedPage: Int,
                          private val pageIndex: Int,
                          private val tuningOptions: List<TuningOption>,
                          private val onPageChanged: () -> Unit) {

    @Composable
    operator fun invoke() {
        // Arguments go through in constructor order. selectedPage and pageIndex are both Int, so
        // swapping them would still compile.
        TunerPortraitLayout(viewModel, modifier, pagerState, selectedPage, pageIndex,
            tuningOptions, onPageChanged)
    }
}
