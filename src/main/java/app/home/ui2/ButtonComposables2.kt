/*
 * ButtonLabelContent's composable invoke passes the uppercased get_started string to Q2_2.b with
 * the poppins_medium font and size 12, and one shared instance is exposed as buttonLabel.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import x0.Q2_2

/** Holder for button-related composables used across the Home screen. */
object ButtonComposables2 {

  /** Composable content for a button label. */
  internal class ButtonLabelContent : Function1<k0.y0_2, Unit> {
    @Composable
    override fun invoke(scope: k0.y0_2) {
      // Kotlin's uppercase() ignores locale, so the label's case does not change with the device
      // language.
      val label = P1.a_2.C(R.string.get_started).uppercase()
      Q2_2.b(
        label,
        color = Y0.L_2.b,
        fontFamily = E1.q_2.a(E1.v_2.a(R.font.poppins_medium)),
        fontSize = N1.o_2.g(12),
      )
    }

    companion object {

      val instance = ButtonLabelContent()
    }
  }

  internal val buttonLabel = ButtonLabelContent.instance
}
