/*
 * Renders a sticky-header slot whose height follows a Dp state. The pull-to-refresh spinner is
 * shown centred in it only while that height is positive.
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

/**
 * Sticky header chứa indicator pull-to-refresh trong LazyList.
 * Hiển thị indicator khi [headerHeight] > 0, nếu không Box rỗng.
 * @param headerHeight Trạng thái Dp của header. Khi > 0 dp thì hiện indicator.
 * @param pullRefreshState trạng thái kéo để làm mới
 * @param isRefreshing đang làm mới hay không
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LazyItemScope.StickyHeaderContent3(
    headerHeight: State<Dp>,
    pullRefreshState: PullRefreshState,
    isRefreshing: State<Boolean>
) {
    // Reading the state here ties recomposition to height changes.
    val h: Dp = headerHeight.value
    // The Box always takes height h, so at 0 dp it takes no space. zIndex(1f) draws it above
    // siblings with a lower z index in the same parent.
    Box( Modifier.fillMaxWidth().height(h).zIndex(1f), content = {
            if (h > 0.dp) {
                PullRefreshIndicator(refreshing = isRefreshing.value, state = pullRefreshState,
                modifier = Modifier.align(Alignment.Center))
            }
    }) }
