/*
 * Draws a rounded, filled button holding one line of text in a custom font, with corner radius and
 * all inner paddings scaled together by scaleFactor. The background is a color resource id
 * resolved during composition, while the content color is passed in directly. Taps go straight to
 * onClick, and no state is kept.
 */
package app.post.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    contentColor: Color = Color.Black,
    @ColorRes backgroundColor: Int = R.color.white,
    letterSpacing: TextUnit = 0.6.em,
    fontSize: TextUnit = 20.sp,
    scaleFactor: Float = 1f,
    onClick: () -> Unit
) {
    // Applied through the button's modifier, so the whole button is inset by 5 dp on every side
    // inside whatever space the caller gives it.
    val borderWidth = 5f

    Button(
        modifier = modifier.padding(borderWidth.dp),
        shape = RoundedCornerShape((30 * scaleFactor).dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(backgroundColor),
            contentColor = contentColor
        ),
        contentPadding = PaddingValues(
            top = (2 * scaleFactor).dp,
            bottom = (2 * scaleFactor).dp,
            start = (2 * scaleFactor).dp,
            end = (2 * scaleFactor).dp
        ),
        onClick = onClick
    ) {

        // At scaleFactor 1 the text gets 5 dp on top, 16 dp at start and end and nothing at the
        // bottom, so it sits slightly below the vertical centre.
        Text(
            modifier = Modifier.padding(
                top = (5 * scaleFactor).dp,
                start = (16 * scaleFactor).dp,
                end = (16 * scaleFactor).dp
            ),
            text = text,
            fontFamily = FontFamily(Font(2131296267)),
            letterSpacing = letterSpacing,
            style = TextStyle(fontSize = fontSize),
        )

    }
}
