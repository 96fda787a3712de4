/*
 * Bundles pager state, selected page, page index, modifier and options, and passes them to
 * showOptionPager on invoke, so the option pager can be built once and composed later as an
 * object.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorsaria.amped.audioengine.TuningOption

class TunerOptionsListContent(private val pagerState: PagerState,
                              private val selectedPage: Int,
                              private val pageIndex: Int,
                              private val modifier: Modifier,
                              private val tuningOptions: List<TuningOption>) {

    @Composable
    operator fun invoke() {
        TuningOptionPicker(pagerState, selectedPage, pageIndex, modifier,
            tuningOptions)
    }
}
