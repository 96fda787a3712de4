/*
 * Draws one 56dp banner row across the full width with, from left to right, a lock image, two text
 * labels, a button and a close icon. Taps on the button go to a StateAction built from the
 * permission flag setter. Taps on the icon go to the home flag setter.
 * The composable holds no state of its own. Colours, strings, fonts and images come from
 * resources.
 */
package app.home.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.compose.StateAction
import com.lorsaria.amped.R
import com.lorsaria.amped.home.HomeFlagSetter
import com.lorsaria.amped.home.HomePermissionFlagSetter
import java.util.Locale

@Composable
fun SignInPrompt(permissionFlagSetter: HomePermissionFlagSetter, homeFlagSetter: HomeFlagSetter) {
    // With Arrangement.Start and no weights, each child takes its own measured width from the left
    // edge; the 56dp height is fixed, so children are centred vertically within it.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(56.dp)
            .background(colorResource(id = R.color.km_primary_color), shape = RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the lock as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.rounded_lock_24),
            modifier = Modifier
                .padding(start = 2.dp),
            contentDescription = null
        )
        // Locale.ROOT keeps the upper-casing the same on every device, whatever the user's
        // language settings.
        Text(
            text = stringResource(id = R.string.paywall_btn_text_1).uppercase(Locale.ROOT),
            modifier = Modifier
                .padding(start = 2.dp),
            color = colorResource(id = R.color.km_secondary_color),
            fontSize = 22.sp,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
        Text(
            text = stringResource(id = R.string.paywall_btn_text_2),
            modifier = Modifier
                .padding(start = 2.dp),
            color = colorResource(id = R.color.km_secondary_color),
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
        )
        // The padding comes after the width, so it sits inside the fixed 76dp: the visible button
        // surface is 76 - 2 - 2 = 72dp wide, with a 2dp gap on each side.
        Button(
            onClick = StateAction(permissionFlagSetter, 7),
            modifier = Modifier
                .width(76.dp)
                .wrapContentHeight()
                .padding(
                    start = 2.dp,
                    end = 2.dp
                ),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = MaterialTheme.colors.primary
            ),
            content = ButtonComposables2.buttonLabel
        )
        // clickable is applied first, so the tappable area is the whole icon including the 8dp
        // padding on each side, and the background is drawn under that padding too.
        Icon(
            painter = painterResource(id = R.drawable.close_md_m5),
            modifier = Modifier
                .then(Modifier.clickable(onClick = homeFlagSetter))
                .background(colorResource(id = R.color.km_primary_color), shape = RectangleShape)
                .padding(8.dp),
            contentDescription = null,
            tint = Color.Black
        )
    }
}
