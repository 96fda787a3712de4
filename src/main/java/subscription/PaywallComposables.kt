/*
 * The building blocks of the paywall screen: the cover cards, the page indicator, the rating
 * block, the info block and the purchase footer. They
 * only draw what they are given; the paywall layouts decide which ones appear.
 */
package subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

/**
 * The cover card above the paywall body: the cover image with the title over its lower part and,
 * when there is one, the banner image in the top corner.
 */
@Composable
fun ImageTextCardWithSlots(
    painter: @Composable () -> Painter,
    title: @Composable () -> String,
    image: @Composable () -> Painter?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)),
    ) {
        CoverSlots(painter, title, image)
    }
}

/**
 * The cover card of the landscape layouts, filling the height of the left column.
 */
@Composable
fun LandscapeImageTextCard(
    painter: @Composable () -> Painter,
    title: @Composable () -> String,
    image: @Composable () -> Painter?,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(3f / 4f),
    ) {
        CoverSlots(painter, title, image)
    }
}

@Composable
private fun CoverSlots(
    painter: @Composable () -> Painter,
    title: @Composable () -> String,
    image: @Composable () -> Painter?,
) {
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        Image(
            painter = painter(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        )
        image()?.let { banner ->
            Image(
                painter = banner,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(64.dp),
            )
        }
        Text(
            text = title(),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}

/**
 * Three dots marking the paywall's first page.
 */
@Composable
fun PageIndicator() {
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(if (index == 0) Color.White else Color.White.copy(alpha = 0.4f)),
            )
        }
    }
}

/**
 * The rating block; with famous songs shown it also names the song library.
 */
@Composable
fun RatingContent(showFamousSongs: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "★★★★★", color = Color(0xFFFFC107), fontSize = 20.sp)
        Text(
            text = stringResource(R.string.paywall_rating),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        if (showFamousSongs) {
            Text(
                text = stringResource(R.string.paywall_famous_songs),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The note under a free trial: how the trial ends and that it can be cancelled before.
 */
@Composable
fun InfoDialogContent() {
    Text(
        text = stringResource(R.string.paywall_trial_info),
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
    )
}

/**
 * The footer under the paywall body: its description, the main button and the close link.
 */
@Composable
fun PurchaseFooter(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, color = Color.White, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(12.dp))
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.paywall_continue))
        }
        TextButton(onClick = onClose) {
            Text(text = stringResource(R.string.paywall_not_now), color = Color.White)
        }
    }
}
