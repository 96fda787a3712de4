/*
 * Defines the label for a small badge. Its text is a fixed literal rather than a string resource,
 * so it does not change with the device language.
 */
package app.social

import androidx.compose.material.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

object RecommendedBadgeSingletons {

    val labelLambda_1: @Composable RowScope.() -> Unit = {
        
        val fontfamily = FontFamily(
            Font(
                resId = 2131296267,
                weight = FontWeight.Normal
            )
        );
        val modifier =
            Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                );
        val fontSize = 12.sp;

        Text(
            text = "RECOMMENDED",
            modifier = modifier,
            fontSize = fontSize,
            fontFamily = fontfamily,
            letterSpacing = 1.sp,
            textAlign = TextAlign.Center
        )
    };

}
