package app.home.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

/**
 * Outlined/Filled button-specific composables.
 */
object OutlinedButtonComposables {

    /** "Start Lesson" text labels. */
    val filledButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.text_start_lesson),
            color = Color2.primary,
            fontFamily = FontFamily(Font(R.font.roboto_medium)),
            fontSize = 14.sp
        )
    }

    /** "View Lessons" outlined button label. */
    val outlinedButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.text_view_lessons),
            color = colorResource(R.color.bc_latest_orange_variant),
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            fontSize = 14.sp
        )
    }
}
