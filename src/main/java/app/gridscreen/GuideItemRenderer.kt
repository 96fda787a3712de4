/*
 * Composable renderer that draws the guide at a given index as a GuideCard, passing along the view
 * model and context.
 */
package app.gridscreen

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.sections.GuideUiModel
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

class GuideItemRenderer(val items: List<GuideUiModel>, val viewModel: GuidesViewModel, val context: Context) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        GuideCard(uiModel = items[index],viewModel,context)
    }
}
