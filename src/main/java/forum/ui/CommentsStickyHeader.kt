/*
 * Reserves a full-width strip in a lazy list whose height follows a Dp state. While that height is
 * above zero, it shows a pull-to-refresh indicator centered in the strip. zIndex 1 draws the strip
 * over neighbouring items.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LazyItemScope.CommentsStickyHeader(stickyHeaderOffset: State<Dp>, pullRefreshState : PullRefreshState,   refreshing: State<Boolean>,) {
    val stickyHeaderOffset by stickyHeaderOffset

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(stickyHeaderOffset)
            .zIndex(1f),
    ) {
        if(stickyHeaderOffset.value > 0f){
            // Reading refreshing only inside this branch means the header does not follow it while
            // the strip is collapsed.
            val isRefreshing by refreshing
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
