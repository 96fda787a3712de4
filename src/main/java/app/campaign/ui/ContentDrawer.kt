/*
 * Draws the composable's content first, then paints the brush over the whole drawing area as an
 * overlay.
 */
package app.campaign.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ContentDrawer(val layer: Brush) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(brush = this.layer)
    }
}
