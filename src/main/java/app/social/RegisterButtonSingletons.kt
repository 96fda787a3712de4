/*
 * Keeps the label lambda for SecondaryButton as an object property, built once and shared by every
 * call. It matches the login label in font, size and padding, and differs only in its string
 * resource.
 */
package app.social

import androidx.compose.material.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

object RegisterButtonSingletons {


    val labelLambda_1: @Composable RowScope.() -> Unit = {
        
        val string = stringResource(id = 2131886661);
        val family = androidx.compose.ui.text.font.FontFamily(
            Font(resId = 2131296267, weight = FontWeight.Normal)
        );
        val padding = Modifier
            .padding(
                start = 0.dp,
                top = 5.dp,
                end = 0.dp,
                bottom = 0.dp
            )
        ;
        val textStyle = androidx.compose.ui.text.TextStyle(
            fontSize = 18.sp
        );

        Text(
            text = string,
            modifier = padding,
            fontFamily = family,
            style = textStyle
        )
    };

}
