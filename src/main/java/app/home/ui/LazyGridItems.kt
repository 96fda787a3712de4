/*
 * Builds the per-index content lambda for a lazy grid of HeaderUIModel items. Each cell is a
 * clickable card with square corners, a width taken from spacing and ItemCardContent inside.
 * GridBuilderAction hands this lambda to LazyGridScope.items.
 */
package app.home.ui

import app.ui.sections.HeaderUIModel
import com.lorsaria.amped.home.SongDetailClickReference
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * This function is not composable itself; it returns a composable lambda that reads items[index],
 * so index must be below items.size. Tapping a card passes the whole item to navigator. spacing is
 * used as dp, so 120f gives a card 120 dp wide and 55 dp tall.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyGridItems(
    items: List<HeaderUIModel>,
    spacing: Float,
    navigator: SongDetailClickReference
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    Card(
        onClick = { navigator(item.id, item.detailTitle, item.detailSubtitle) },
        modifier = Modifier
            .width(spacing.dp)
            .height(55.dp)
            .padding(start = 6.dp),
        shape = RoundedCornerShape(0),
        backgroundColor = colorResource(2131100568)
    ) {
        ItemCardContent(item)
    }
}
