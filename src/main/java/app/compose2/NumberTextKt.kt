/*
 * Renders each string resource id in the list as its own Text, one after another, optionally
 * upper-cased with Locale.ROOT. Every item shares one style built from the parameters:
 * decorationLine becomes the text color, fontStyleValue the font size, and startFromEdge
 * horizontal padding beside a fixed 4dp bottom gap.
 */
package app.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun drawNumbers(
    inputList: List<Int>,
    hasMatrix: Boolean = false,
    letterCase: Boolean = false,
    alignValue: Int,
    fontStyleValue: TextUnit,
    decorationLine: Color = Color.White,
    color: TextUnit = TextUnit.Unspecified,
    startFromEdge: Dp = 0.dp
) {
    inputList.forEach {

        // stringResource is composable, so it resolves inside the loop once per id; an id with no
        // string resource throws here.
        val input = stringResource(it)

        val string: String

        if(letterCase) {
            // Locale.ROOT keeps the upper-casing independent of the device locale, so "title"
            // always becomes "TITLE".
            string = input.uppercase(Locale.ROOT)
        } else {
            string = input
        }

        val fontFamilyType: FontWeight

        // hasMatrix chooses between F_2.w and F_2.f, which is passed as the font weight.
        if(hasMatrix) {
            fontFamilyType = FontWeight.Bold
        } else {
            fontFamilyType = FontWeight.Normal
        }

        val fontAlignment = FontFamily(Font(alignValue))


        val fontStyle = TextStyle(
            color = decorationLine,
            fontSize = fontStyleValue
        )

        val paddingModifier = Modifier
            .padding(bottom = 4.dp)
            .padding(horizontal = startFromEdge)

        // The parameter named color is a TextUnit and is applied as letter spacing, and alignValue
        // only feeds the font family, so the text is always centred.
        Text(
            text = string,
            modifier = paddingModifier,
            fontWeight = fontFamilyType,
            fontFamily = fontAlignment,
            letterSpacing = color,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = fontStyle
        )
    }
}
