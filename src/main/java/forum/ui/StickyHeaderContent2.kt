/*
 * Sticky lazy-list header that lays out a full-width box whose height follows progressState and,
 * while that height is positive, places a pull-refresh indicator inside it. The visible state
 * supplies the indicator's refreshing flag.
 */
package forum.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@OptIn(ExperimentalMaterialApi::class)
class StickyHeaderContent2(val progressState: State<Dp>, val pullRefreshState: PullRefreshState, val visible: State<Boolean>)
    : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope
    ) {
        // Reading progressState.value here makes the header recompose whenever the height
        // changes.
        Box(Modifier.fillMaxWidth(1.0F).height(progressState.value).zIndex(1.0F)) {
            // The indicator is only shown while the header has a height
            if (progressState.value > 0.dp) {
                PullRefreshIndicator(
                    visible.value,
                    pullRefreshState,
                    Modifier.align(Alignment.Center)
                )
            }
        }
    }

}
