/*
 * Draws a full-width banner slot that sits above sibling content at zIndex 1, takes its height
 * from state, and shows a centred pull-to-refresh spinner while showTopBannerValue is true.
 */
package forum.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.ui.Alignment

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun stickyHeaderContent(
    bannerHeightValue: State<Dp>,
    imageUrls: PullRefreshState,
    showTopBannerValue: State<Boolean>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(bannerHeightValue.value)
            .zIndex(1f)
    ) {
        // At 0dp the indicator is left out entirely, so a collapsed banner draws nothing, and any
        // positive height brings it back.
        if (bannerHeightValue.value > 0.dp) {
            // The spinner's position and progress are driven by the pull-refresh state passed in
            // as imageUrls.
            PullRefreshIndicator(
                refreshing = showTopBannerValue.value,
                state = imageUrls,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
