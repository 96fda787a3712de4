/*
 * Renders a promotional dialog body from a DialogContent: an optional top icon or cropped image, a
 * scrollable text block, and a button strip pinned to the bottom. The outer Box stacks the text
 * Column and the button Box on top of each other, so the Column reserves bottom padding to keep
 * its text clear of the buttons. The scroll position drives two remembered flags that show fade
 * bands at the top and bottom edges of the text. The callbacks pass through unchanged to the
 * vertical or horizontal button composable chosen by buttonsOrientation.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.ButtonsOrientation
import app.dialog.DialogContent
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberAsyncImagePainter

/**
 * redirect only changes the background image's maximum height (150dp when true, 50dp otherwise);
 * title is always drawn as the last text block.
 */
@Composable
fun PromoCard(
    gift: DialogContent,
    redirect: Boolean,
    title: AnnotatedString,
    onAcceptClick: () -> Unit,
    onCancelClick: () -> Unit,
    onShow: () -> Unit
) {
    Box {
        // The bottom padding leaves room for the overlaid buttons and adds to the 20dp vertical
        // padding, so vertical buttons leave 120dp below the text and horizontal ones 70dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 150.dp)
                .padding(vertical = 20.dp)
                .padding(bottom = if (gift.buttonsOrientation == ButtonsOrientation.VERTICAL) 100.dp else 50.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon takes precedence, because the let block returns Unit rather than null. The
            // background image is drawn only when iconResourceId is null and backgroundImageSize
            // is set; when both are null, nothing is drawn here.
            gift.iconResourceId?.let { iconResourceId ->
                Spacer(modifier = Modifier.height(4.dp))
                // The tint comes from the gift's tintColor resource, and the 40dp minimum stops a
                // small drawable from rendering any smaller.
                Icon(
                    painter = painterResource(iconResourceId),
                    contentDescription = "Example Icon",
                    modifier = Modifier
                        .widthIn(min = 40.dp)
                        .heightIn(min = 40.dp),
                    tint = colorResource(gift.tintColor)
                )
                Spacer(modifier = Modifier.height(4.dp))
            } ?: gift.backgroundImageSize?.let { backgroundImageSize ->
                Image(
                    painter = rememberAsyncImagePainter(backgroundImageSize),
                    contentDescription = "top Gift Image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = if (redirect) 150.dp else 50.dp),
                    contentScale = ContentScale.Crop
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            val scrollState = rememberScrollState()
            // A new scroll state starts at offset 0, so the top fade starts hidden and the bottom
            // fade starts shown until the effect recomputes them.
            var showTopGradient by remember { mutableStateOf(false) }
            var showBottomGradient by remember { mutableStateOf(true) }

            // The effect is keyed on the offset and reruns on each change. For example, with
            // maxValue 300, offset 0 shows only the bottom fade, 300 shows only the top one, and
            // 150 shows both.
            LaunchedEffect(scrollState.value) {
                showTopGradient = scrollState.value > 0
                showBottomGradient = scrollState.value < scrollState.maxValue
            }

            // This caps the text area at 600dp; longer content scrolls inside it while the fade
            // boxes overlay its edges.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .heightIn(max = 600.dp)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The headline of a dismissible gift is upper-cased; other gifts keep the
                    // casing that contentProvider returns.
                    var headline = gift.contentProvider()
                    if (gift.dismissible) {
                        headline = headline.uppercase()
                    }
                    Text(
                        text = headline,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(2131296267)),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The description appears only when diceRes is set; a null description then
                    // renders as empty text.
                    if (gift.diceRes != null) {
                        Text(
                            text = gift.description?.invoke() ?: "",
                            modifier = Modifier.padding(horizontal = 12.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(2131296287)),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    }

                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296287)),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                }

                // Fade overlays at the edges of the scrollable text
                if (showTopGradient) {
                    // Both bands are 24dp tall and blend between a fixed dark grey and Y0.L_2.k,
                    // with the grey at the outer edge.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(Brush.verticalGradient(listOf(Color(0xFF333333), Color.Transparent)))
                    )
                }
                if (showBottomGradient) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xFF333333))))
                    )
                }
            }
        }

        // This Box is aligned to the bottom of the outer Box, so it sits over the Column's
        // reserved padding instead of following the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(vertical = 8.dp)
        ) {
            // Any other orientation value renders no buttons.
            when (gift.buttonsOrientation) {
                ButtonsOrientation.VERTICAL -> {
                    DialogComposables.dialogButtonsColumn(gift, onAcceptClick, onCancelClick, onShow)
                }

                ButtonsOrientation.HORIZONTAL -> {
                    DialogComposables.dialogButtonsRow(gift, onAcceptClick, onCancelClick, onShow)
                }

                else -> {}
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
