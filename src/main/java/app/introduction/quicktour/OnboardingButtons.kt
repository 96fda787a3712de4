/*
 * Provides the shared onboarding buttons: a primary button with a minimum width and fixed height
 * for moving forward, and a styled text button for skipping. BottomBar stacks the two in a centred
 * column. Both labels take their size from one shared text size, so changing it resizes both
 * together. BottomBar only lays out the buttons and forwards the two callbacks; it keeps no state
 * of its own.
 */
package app.introduction.quicktour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.post.ui.PrimaryButton

// Onboarding button composables: Next + Skip.
object OnboardingButtons {

    // Text size shared by the onboarding buttons
    val buttonTextSize = 17.sp

    // Composable that handles text button rendering (Skip button)
    @Composable
    fun TextButton(
        text: String,
        onClick: () -> Unit
    ) {
        androidx.compose.material3.TextButton(
            onClick = onClick
        ) {
            // Colour and font are looked up by resource ID, so they follow whatever those
            // resources hold for the current configuration.
            Text(
                text = text,
                color = colorResource(2131099831),
                fontFamily = FontFamily(Font(2131296267)),
                style = TextStyle(fontSize = buttonTextSize)
            )
        }
    }

    // Composable that handles bottom bar rendering
    @Composable
    fun BottomBar(
        modifier: Modifier = Modifier,
        nextText: String,
        skipText: String,
        onNext: () -> Unit,
        onSkip: () -> Unit
    ) {
        // The 36 dp vertical padding is chained after the caller's modifier, so it applies inside
        // any offset or measurement hook the caller adds.
        Column(
            modifier = modifier.padding(vertical = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FixedWidthButton(
                onClick = onNext,
                text = nextText
            )
            Spacer(modifier = Modifier.height(16.dp))
            TextButton(onClick = onSkip, text = skipText)
        }
    }

    // Composable that handles button rendering
    @Composable
    fun FixedWidthButton(
        text: String,
        onClick: () -> Unit
    ) {
        // widthIn sets only a minimum, so a long label widens the button past 200 dp while the
        // height stays fixed at 50 dp.
        PrimaryButton(
            modifier = Modifier
                .widthIn(min = 200.dp)
                .height(50.dp),
            text = text,
            letterSpacing = 0.sp,
            fontSize = buttonTextSize,
            onClick = onClick
        )
    }
}
