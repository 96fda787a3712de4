/*
 * Wraps an Option so that invoking the object inside a row draws the option's title as small,
 * centred text in the shared font.
 */
package app.social

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.onboarding2.Option

class TitleLabelLambda(
    val title: Option
) {
    @Composable
    operator fun invoke(scope: RowScope) {

        // The title is read on every invocation, so the text shows the option's title at that
        // moment.
        val text = title.title

        val fontFamily = FontFamily(
            Font(
                resId = 2131296267,
                weight = FontWeight.Normal
            )
        )

        // Bottom padding stays at its default of zero. The 8.dp on each side reduces the width
        // available for centring the text.
        val modifier = Modifier
            .padding(
                start = 8.dp,
                top = 5.dp,
                end = 8.dp
            )

        val textStyle = TextStyle(fontSize = 12.sp)

        Text(
            text = text,
            modifier = modifier,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
