/*
 * Holds reusable Compose row contents that draw button labels as Text styled from string, color
 * and font resources. Each is a stored value rather than a function, so the same lambda instance
 * is shared wherever it is passed.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

object ComposableButtons {
    /**
     * Small italic label in the trim color; dismissButtonLambda draws exactly the same text and
     * style.
     */
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_dismiss),
            color = colorResource(id = R.color.text_trim_def),
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.space_mono_regular_italic))
        )
    }

    /**
     * Same small italic trim-colored styling as the dismiss labels, but with the skip text.
     */
    val tertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_skip),
            color = colorResource(id = R.color.text_trim_def),
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.space_mono_regular_italic))
        )
    }

    /**
     * The only label that is uppercased, drawn in larger bold black text; Kotlin's uppercase()
     * applies locale-invariant rules.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_continue).uppercase(),
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.space_mono_bold))
        )
    }

    val dismissButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_dismiss),
            color = colorResource(id = R.color.text_trim_def),
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.space_mono_regular_italic))
        )
    }
}
