/*
 * A column of feature lines from string resources, in the given font and size; the headline form
 * is bold and centred.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Each resource id becomes one Text, in list order. The bold and centered flags apply to every
 * line alike, and an empty list draws an empty column that has only its padding.
 */
@Composable
fun FeatureTextList(
    textResIds: List<Int>,
    bold: Boolean = false,
    centered: Boolean = true,
    fontResId: Int,
    fontSize: TextUnit,
    horizontalPadding: Dp = 0.dp,
) {
    // The centered flag sets both where each line sits in the column and how its own text aligns,
    // so the wrapped lines of a long string are centred too.
    Column(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        for (textResId in textResIds) {
            // Every line is white and uses the same font family, built from fontResId. A duplicate
            // id in the list is drawn twice.
            Text(
                text = stringResource(textResId),
                color = Color.White,
                fontSize = fontSize,
                fontFamily = FontFamily(Font(fontResId)),
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
            )
        }
    }
}
