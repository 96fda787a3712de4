/*
 * Holds one button label lambda as an object property. It is created once and reused by every
 * PrimaryButton rather than rebuilt on each call.
 */
package app.social

import androidx.compose.material.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

object LoginButtonSingletons {

    val labelLambda_1: @Composable RowScope.() -> Unit = {
        
        val text = stringResource(id = 2131886660);
        val fontfamily = FontFamily(
            Font(
                resId = 2131296267,
                weight = FontWeight.Normal
            )
        );
        val modifier = Modifier
            .padding(
                start = 0.dp,
                top = 5.dp,
                end = 0.dp,
                bottom = 0.dp
            );
        val fontSize = 18.sp;
        val style = TextStyle(fontSize = fontSize);

        Text(
            text = text,
            modifier = modifier,
            fontFamily = fontfamily,
            style = style
        )
    };

}
