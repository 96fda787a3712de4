/*
 * ButtonLabelContent's composable invoke passes the uppercased get_started string to Text with
 * the poppins_medium font and size 12, and one shared instance is exposed as buttonLabel.
 */
package app.home.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

/** Holder for button-related composables used across the Home screen. */
object ButtonComposables2 {

  /** Composable content for a button label. */
  internal class ButtonLabelContent {
    @Composable
    operator fun invoke(scope: RowScope) {
      // Kotlin's uppercase() ignores locale, so the label's case does not change with the device
      // language.
      val label = stringResource(R.string.get_started).uppercase()
      Text(
        label,
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.poppins_medium)),
        fontSize = 12.sp,
      )
    }

    companion object {

      val instance = ButtonLabelContent()
    }
  }

  internal val buttonLabel: @Composable RowScope.() -> Unit = { ButtonLabelContent.instance(this) }
}
