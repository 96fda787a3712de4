/*
 * Builds two card layouts that stack a title and an optional foreground image over a top image.
 * ImageTextCard invokes its sources and draws a fixed-ratio card, with the column centred
 * vertically over the image and ending in CardFooter. ImageTextCardWithSlots takes composable
 * lambdas and draws a full-width black card with rounded bottom corners, its column pinned to the
 * bottom. Every source is invoked during composition, and a null foreground image just leaves that
 * slot out.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import app.paywall.PaywallLandscapeImage
import app.paywall.PaywallLandscapeText

@Composable
internal fun ImageTextCard(
    topImage: PaywallLandscapeImage,
    title: PaywallLandscapeText,
    fgImage: @Composable () -> Painter?
) {
    // Height fills the parent and width follows at 0.675 of it, so a 400dp-tall slot gives a
    // 270dp-wide card.
    Box(
        Modifier
            .fillMaxHeight()
            .aspectRatio(0.675F)
    ) {
        // Drawn first, so the column below paints over it; FillWidth scales the image to the
        // card's width while keeping its proportions.
        Image(
            painter = topImage(),
            modifier = Modifier
                .fillMaxSize(),
            contentDescription = "top image",
            contentScale = ContentScale.FillWidth,
        )
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Without fillMaxWidth the text is only as wide as its content and sits at the start,
            // so center alignment only affects how wrapped lines line up.
            Text(
                text = title(),
                color = Color.White,
                fontSize = 25.sp,
                fontFamily = FontFamily(
                    Font(
                        R.font.runescape_plain_11_bold
                    )
                ),
                modifier = Modifier
                    .background(Color.Black)
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                letterSpacing = 1.1.em,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )

            // When the source returns null no image is emitted, and the centred column holds only
            // the title and footer.
            fgImage()?.let {fgImage ->
                Image(
                    painter = fgImage,
                    contentDescription = "fg image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 80.dp),
                )
            }
            CardFooter(Modifier.padding(bottom = 0.dp))
        }
    }
}

@Composable
internal fun ImageTextCardWithSlots(
    painter: @Composable () -> Painter,
    title: @Composable () -> String,
    image: @Composable () -> Painter?
) {
    // Bottom padding is applied before clip and background, so a transparent 16dp gap stays below
    // the black shape; corner percentages are of the box's smaller side.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clip(
                RoundedCornerShape(
                    topStartPercent = 0,
                    topEndPercent = 0,
                    bottomEndPercent = 70,
                    bottomStartPercent = 70
                )
            )
            .background(Color.Black)
    ) {
        // Sets the card's size: at 360dp width the image is about 259dp tall (360 / 1.3913044).
        Image(
            painter = painter(),
            contentDescription = "top image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3913044F)
        )
        // The column does not fill the box, so it is placed at the bottom-start over the image; a
        // column taller than the image makes the box taller.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title(),
                color = Color.White,
                fontSize = 35.sp,
                fontFamily = FontFamily(
                    Font(
                        R.font.runescape_plain_11_bold
                    )
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .padding(bottom = 32.dp),
                letterSpacing = 1.1.em,
                textAlign = TextAlign.Center,
                lineHeight = 40.sp
            )

            // Emitted only for a non-null painter, and at least 120dp tall.
            image()?.let {fgImage ->
                Image(
                    painter = fgImage,
                    contentDescription = "fg image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 120.dp),
                )
            }
        }
    }
}
