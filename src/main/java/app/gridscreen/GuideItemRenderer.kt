/*
 * Composable renderer that draws the guide at a given index as a GuideCard, passing along the view
 * model and context.
 */
package app.gridscreen

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.sections.GuideUiModel
import m0.p_2

class GuideItemRenderer(val items: List<GuideUiModel>, val viewModel: GuidesViewModel, val context: Context) {

    @Composable
    operator fun invoke(scope: p_2, index: Int) {
        GuideCard(item = items[index],viewModel,context)
    }
}
