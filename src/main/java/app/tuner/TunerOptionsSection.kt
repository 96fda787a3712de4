/*
 * Landscape counterpart of TunerOptionsContent: it keeps the same seven values and hands them to
 * showLandscapeTuner when invoked.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tuner2.TunerViewModel
import com.lorsaria.amped.audioengine.TuningOption

class TunerOptionsSection(private val viewModel: TunerViewModel,
                          private val modifier: Modifier,
                          private val pagerState: PagerState,
                          private val selectedPage: Int,
                          private val pageIndex: Int,
                          private val tuningOptions: List<TuningOption>,
                          val onPageChanged: () -> Unit) {

    @Composable
    operator fun invoke() {
        TunerLandscapeLayout(viewModel, modifier, pagerState, selectedPage, pageIndex,
            tuningOptions, onPageChanged)
    }
}
