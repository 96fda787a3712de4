/*
 * Holds two button label lambdas styled alike: primary color, medium Roboto, 14 sp, upper-cased
 * string resource text. They differ in text and padding; the first pads 4 dp above and below, the
 * second 16 dp on each side, which widens its button.
 */
package app.home.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

/**
 * Both labels use Kotlin's locale-invariant uppercase(), so casing ignores device-locale rules
 * such as Turkish dotted I.
 */
object ConfirmComposables {

    /** Upper-case button label with vertical padding. */
    val confirmButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel).uppercase(),
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            color = Color2.primary,
            fontFamily = FontFamily(Font(R.font.roboto_medium)),
            fontSize = 14.sp
        )
    }

    /** Upper-case OK button label with horizontal padding. */
    val confirmButtonLargeLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.text_ok).uppercase(),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color2.primary,
            fontFamily = FontFamily(Font(R.font.roboto_medium)),
            fontSize = 14.sp
        )
    }
}
