/*
 * Sets a page's layer alpha from its distance to the current page: 1 when the page is centred,
 * falling to 0.3 at one page or more away.
 */
package app.tuner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.abs

class PagerPageGraphicsLayer(private val pagerState: PagerState,
                             private val pageIndex: Int
): (GraphicsLayerScope) -> Unit
{
    override operator fun invoke(layer: GraphicsLayerScope) {
        val pageOffset = (pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction
        // Fade in the current page and fade out others
        val alpha = 1f - abs(pageOffset).coerceIn(0f, 1f)
        // For example, an offset of -0.5 gives alpha 0.5, so the layer alpha is 0.5 + 0.5 × 0.3 =
        // 0.65.
        layer.alpha = alpha * 1f + (1f - alpha) * 0.3f
    }
}
