/*
 * Renders the row shown inside each list card for a BundleUiModel: an image 72 dp wide loaded from
 * imageUrl, followed by the item's title. ListItemsContent places it inside a card 72 dp tall, and
 * fillMaxHeight on the row lets the image and text centre vertically within that height.
 */
package app.home.ui

import app.ui.sections.BundleUiModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import androidx.compose.material.Text

@Composable
fun ItemHeader(item: BundleUiModel) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike ItemCardContent's image, this one has no placeholder and no crop scale. Its
        // description comes from a string resource, so accessibility services announce it.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = stringResource(2131886566),
            modifier = Modifier.width(72.dp)
        )

        // Shows name rather than detailTitle; detailTitle and detailSubtitle only reach the
        // callback through ItemClickAction.
        Text(
            text = item.name,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp, top = 2.dp, end = 2.dp, bottom = 2.dp),
            color = colorResource(2131100574),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.roboto))
        )
    }
}
