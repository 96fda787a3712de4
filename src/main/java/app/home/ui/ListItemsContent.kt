/*
 * Builds per-index item content for a lazy list of BundleUiModel entries. Each row is a full-width
 * card 72 dp tall that shows ItemHeader and reports taps to callback through ItemClickAction.
 */
package app.home.ui

import app.ui.sections.BundleUiModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
fun ListItemsContent(
    items: List<BundleUiModel>,
    callback: (String, String, String) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = remember(items, index) { items[index] }
    Card(
        onClick = ItemClickAction(callback, item),
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable { }
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(0),
        backgroundColor = colorResource(2131100568)
    ) {
        ItemHeader(item)
    }
}
