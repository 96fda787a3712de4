/*
 * Draws the same fixed-size pill button as PrimaryButton, but without a border, with its
 * background taken from a colour resource, and with the label from RegisterButtonSingletons.
 */
package app.social

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun SecondaryButton(
    onClick: () -> Unit,
) {
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = Modifier
            .width(MaxWidth)
            .height(50.dp),
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(
            colorResource(id = 2131099798),
            Color.Black
        ),
        contentPadding = PaddingValues(2.dp),
        content = RegisterButtonSingletons.labelLambda_1
    )
}
