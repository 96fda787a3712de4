/*
 * Draws the first-time welcome pop-up: a header illustration above a fixed-width column that holds
 * a small icon, an uppercased welcome title, the body text and a confirm button. The image and the
 * column are emitted with no wrapper of their own, so the caller's container decides how they are
 * arranged. The button's click handler is a SettingsActionLambda built from the constant 4, the
 * shared Boolean state and the dialog action, and it is remembered across recompositions.
 */
package app.home.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.conduct.SettingsActionLambda
import com.lorsaria.amped.R
import androidx.compose.ui.graphics.Color

class FirstTimePopUpContent(
    private val state: MutableState<Boolean>,
    private val action: DialogContent,
) {
    @Composable
    fun Content() {
        // At 250 dp wide, the illustration matches the column width below, so their edges line up.
        Image(
            painter = painterResource(R.drawable.first_pop_up),
            contentDescription = "first time pop-up",
            modifier = Modifier
                .size(250.dp, 225.dp)
        )
        Column(
            modifier = Modifier
                .width(250.dp)
                .wrapContentHeight()
                .padding(
                    start = 8.dp,
                    top = 16.dp,
                    end = 8.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes after size, so the 16 dp top padding is taken from inside the 60 by 60
            // box. That leaves the image a 60 by 44 dp area to draw in.
            Image(
                painter = painterResource(R.drawable.chest),
                contentDescription = "first time pop-up",
                modifier = Modifier
                    .size(60.dp, 60.dp)
                    .padding(top = 16.dp)
            )
            // Kotlin's uppercase() uses locale-invariant rules, so the title is cased the same way
            // whatever the device language.
            Text(
                text = stringResource(id = R.string.welcome).uppercase(),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                color = colorResource(id = R.color.vibrantColor),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.montserratbold)),
                letterSpacing = 2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            Text(
                text = stringResource(id = R.string.first_pop_up),
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    ),
                color = colorResource(id = R.color.vibrantColor),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.opensanssemibold)),
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
            // fillMaxWidth fills the column's inner width, which is 250 minus 8 on each side, or
            // 234 dp. Minus 24 dp on each side, the button ends up 186 dp wide.
            Button(
                onClick = remember(action) {
                    SettingsActionLambda(
                        4,
                        state,
                        action
                    )
                }.let { click -> { click(); Unit } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 8.dp
                    ),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = MaterialTheme.colors.primary
                ),
                content = ConfirmComposables.confirmButtonLambda
            )
        }
    }
}
