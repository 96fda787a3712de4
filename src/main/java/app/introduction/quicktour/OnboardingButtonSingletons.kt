/*
 * Holds one shared composable lambda for a button row's content: white 20sp text from a string
 * resource, set in a font from a resource.
 */
package app.introduction.quicktour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object OnboardingButtonSingletons {
    /**
     * Stored as a property, so every reference yields the same lambda instance. The bottom padding
     * of 16dp against a top padding of 0 shifts the text upward.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131887029),
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 16.dp),
            color = Color.White,
            fontFamily = FontFamily(Font(2131296287)),
            style = androidx.compose.ui.text.TextStyle(fontSize = 20.sp)
        )
    }
}
