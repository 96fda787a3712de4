/*
 * Draws an onboarding headline: each text line as its own bold, white, centred line at the size
 * the caller gives. A null list draws nothing.
 */
package app.onboarding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

@Composable
fun OnboardingHeadline(texts: List<String>?, fontSize: TextUnit) {
    texts?.forEach { line ->
        Text(
            line,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = fontSize),
        )
    }
}
