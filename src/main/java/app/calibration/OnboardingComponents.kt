/*
 * Shared onboarding UI pieces: white body text and uppercase titles in bundled font resources, a
 * next button with vertical padding, and a pill button. The text and pill button take a scale
 * factor that grows their sizes together.
 */
package app.calibration

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontFamily
import app.post.ui.PrimaryButton

@Composable
fun DescriptionText(
    description: String,
    scale: Float,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier
) {
    // The font family is rebuilt from the resource id on every composition. Scale multiplies size
    // and line height alike, keeping their 14:20 ratio: scale 1.5 gives 21sp text on 30sp lines.
    val font = FontFamily(Font(2131296286))
    Text(
        text = description,
        modifier = modifier,
        color = Color.White,
        fontSize = (14f * scale).sp,
        lineHeight = (20f * scale).sp,
        fontFamily = font,
        textAlign = textAlign
    )
}

@Composable
fun OnboardingButton(modifier: Modifier, onClick: () -> Unit) {
    // Only vertical padding is added, and it is chained after the caller's modifier. An align
    // passed in, as the screens do, therefore still decides placement.
    val buttonPadding = 16.dp
    NextButton(
        modifier = modifier.padding(
            top = buttonPadding,
            bottom = buttonPadding
        ),
        onClick = { onClick() }
    )
}

@Composable
fun PillButton(
    modifier: Modifier,
    text: String,
    size: Float,
    onClick: () -> Unit
) {
    // size scales the minimum width, the fixed height and the font together: size 1.2 gives at
    // least 120dp by 48dp with 16.8sp text. Longer text can widen the button but never makes it
    // taller.
    val buttonWidth = (100f * size).dp
    val buttonHeight = (40f * size).dp
    PrimaryButton(
        modifier.widthIn(min = buttonWidth).height(buttonHeight),
        text,
        letterSpacing = 0.sp,
        fontSize = 14.sp * size,
        onClick = onClick
    )
}

@Composable
fun SectionTitle(title: String, fontSize: TextUnit) {
    // The line height equals the font size, so wrapped titles get no extra leading. uppercase() is
    // locale-invariant.
    Text(
        text = title.uppercase(),
        color = Color.White,
        fontFamily = FontFamily(Font(2131296273)),
        fontSize = fontSize,
        lineHeight = fontSize
    )
}
