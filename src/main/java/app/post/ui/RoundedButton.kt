/*
 * A pill-shaped button with a text label, its colours given by the caller.
 */
package app.post.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight

/**
 * textColor is a Color, but backgroundColorRes is a colour resource id resolved through
 * colorResource, so it must name a colour resource, not a colour value.
 */
@Composable
fun RoundedButton(
    modifier: Modifier,
    text: String,
    textColor: Color,
    backgroundColorRes: Int,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) rounds each corner by half the button's shorter side, giving
    // pill-shaped ends.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(backgroundColorRes), contentColor = textColor),
    ) {
        // The label is always bold.
        Text(text = text, fontWeight = FontWeight.Bold)
    }
}
