/*
 * Wraps showPagerControls as an invokable object, passing the stored modifier, pager state,
 * selected page and the click and dismiss callbacks through unchanged and in the same order.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TunerPagerContent(val modifier: Modifier,
                        val pagerState: PagerState,
                        val selectedPage: Int,
                        val onClickAction: () -> Unit,
                        val onDismissAction: () -> Unit) {

    @Composable
    operator fun invoke() {
        TunerButtons(modifier, pagerState, selectedPage, onClickAction, onDismissAction)
    }
}
