/*
 * Wraps GuideCard so that a lazy row can draw the guide at a given index, passing on the shared
 * view model and context.
 */
package com.lorsaria.amped.home.guides

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.gridscreen.GuideCard
import app.gridscreen.GuidesViewModel
import app.ui.sections.GuideUiModel

class GuideItemContent(
    private val guides: List<GuideUiModel>,
    private val viewModel: GuidesViewModel,
    private val context: Context
) {
    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        GuideCard(guides[index], viewModel, context)
    }
}
