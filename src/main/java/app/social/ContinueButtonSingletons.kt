/*
 * Supplies the label lambda that ScreenButton passes as its content. It shows a localised string
 * in upper case, start-aligned, in the shared font and at the same 18.sp size as the other button
 * labels.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import java.util.Locale

object ContinueButtonSingletons {


    val labelLambda_2: @Composable RowScope.() -> Unit = {
        

        val fontFamiliy = FontFamily(
            Font(
                resId = 2131296267,
                weight = FontWeight.Normal
            )
        );
        val modifier = Modifier
            .padding(
                start = 0.dp,
                top = 7.dp,
                end = 0.dp,
                bottom = 0.dp
            );
        val stringResource = stringResource(id = 2131886970);
        val upperCase = stringResource.uppercase(Locale.ROOT);
        val fontSize = 18.sp;
        val textStyle = TextStyle(fontSize = fontSize);

        Text(
            text = upperCase,
            modifier = modifier,
            fontFamily = fontFamiliy,
            textAlign = TextAlign.Start,
            style = textStyle
        )
    };

}
