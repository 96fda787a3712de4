/*
 * Callback run on a page change: it copies the pager's current page into the view model's selected
 * string state, then calls onPageChanged.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import app.tuner2.TunerViewModel

class PageChangeHandler(private val viewModel: TunerViewModel,
                        private val pagerState: PagerState,
                        private val onPageChanged: () -> Unit): () -> Unit {
    override operator fun invoke() {
        viewModel.selectedStringState.value = pagerState.currentPage
        onPageChanged()
    }
}
