/*
 * Draws the inside of one grid card for a HeaderUIModel: an image loaded asynchronously from
 * item.imageUrl beside the item's detailTitle, in a single row centred vertically. LazyGridItems
 * places it inside a Card of fixed 55 dp height, so the image's fillMaxHeight takes that height.
 */
package app.home.ui

import app.ui.sections.HeaderUIModel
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import androidx.compose.material.Text

@Composable
fun ItemCardContent(item: HeaderUIModel) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is 56 dp wide and cropped to fill its box, and the launcher background
        // drawable shows until loading finishes. A null contentDescription marks it as decorative
        // for accessibility services.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_launcher_background),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .width(56.dp)
                .fillMaxHeight()
                .padding(end = 2.dp)
        )

        // wrapContentWidth lets the title take only the width of its text. The colour comes from a
        // colour resource given by its numeric id, and the text uses the bundled roboto font at 14
        // sp.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp, top = 2.dp, end = 2.dp, bottom = 2.dp),
            text = item.detailTitle,
            color = colorResource(2131100574),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.roboto))
        )

    }
}
