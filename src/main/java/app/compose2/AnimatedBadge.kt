/*
 * Draws a text badge that pulses while animating is true. One infinite transition drives a scale
 * from 1 to 0.8 and an upward shift from 0 to 10 dp with the same timing, so the badge shrinks as
 * it rises and grows back as it falls. Both values are written into remembered state and then read
 * by one modifier chain that scales, offsets, fills, outlines and makes the badge clickable. The
 * text reads the same state, so its font size follows the scale.
 */
package app.compose2

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.graphics.RectangleShape
import com.lorsaria.amped.R
import logging.Logger

@Composable
fun AnimatedBadge(
    modifier: Modifier,
    animating: Boolean,
    backgroundColor: androidx.compose.ui.graphics.Color,
    textColor: androidx.compose.ui.graphics.Color,
    fontSizeCoefficient: Float,
    text: String,
    additionalHeight: Float,
    borderColor: androidx.compose.ui.graphics.Color,
    onClick: () -> Unit
) {
    val shape = RectangleShape
    val scale = remember { mutableStateOf(1f) }
    val yTranslation = remember { mutableStateOf(0f) }
    val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")
    Logger.log("isAnimating: $animating")

    val scaleAnimation = if (animating) {
        // This animation is added to the transition only while animating is true. tween(500, 500,
        // ...) makes each leg wait 500 ms and then move for 500 ms, and Reverse swings the value
        // back, so one shrink-and-grow cycle takes two legs.
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = .8f,
            animationSpec = infiniteRepeatable(
                animation = tween(500, 500, LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        ).value
    } else {
        // When animating is false, no animation is created and the badge stays at full size.
        1f
    }
    scale.value = scaleAnimation

    val yAnimation = if (animating) {
        // It uses the same spec and transition as the scale, so the two values move in step, and
        // the negative target moves the badge upward on screen.
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = -10f,
            animationSpec = infiniteRepeatable(
                animation = tween(500, 500, LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "yAnimation"
        ).value
    } else {
        0f
    }
    yTranslation.value = yAnimation

    // Scale comes first, so the offset, fill, border and tap area all shrink with it.
    // additionalHeight is used as the border width in dp, and the same shape outlines both the
    // fill and the border.
    val someModifier =
        modifier
            .scale(scale.value)
            .offset(y = yTranslation.value.dp)
            .background(backgroundColor, shape)
            .border(additionalHeight.dp, borderColor, shape)
            .clickable(onClick = onClick)
    Box(
        modifier = someModifier,
        contentAlignment = Alignment.Center
    ) {
        // toSp treats the product as pixels before converting it to sp with the current density.
        // For example, with fontSizeCoefficient 40 the size is 24 px at scale 1 and 19.2 px at
        // scale 0.8.
        val density = LocalDensity.current

        // Font size shrinks and grows together with the badge's scale
        val newFontSize = with(density) {
            (scale.value * fontSizeCoefficient * 0.6f).toSp()
        }

        val additionalStyle = LocalTextStyle.current
            .merge(TextStyle(fontSize = newFontSize))

        // The text is kept to a single line and lifted slightly by its 3 dp bottom padding inside
        // the centred box.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 3.dp),
            text = text,
            color = textColor,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = additionalStyle
        )
    }
}
