/*
 * Draws a fixed-size bordered button whose label is the shared lambda in LoginButtonSingletons, so
 * callers supply only the click action.
 */
package app.social

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .width(MaxWidth)
            .height(50.dp),
        shape = RoundedCornerShape(25.dp),
        border = BorderStroke(2.dp, Color.White),
        colors = ButtonDefaults.buttonColors(
            Color.Transparent,
            Color.White
        ),
        contentPadding = PaddingValues(2.dp),
        content = LoginButtonSingletons.labelLambda_1
    )
}
