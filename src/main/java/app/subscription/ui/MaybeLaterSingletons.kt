/*
 * Keeps a single stateless lambda object, wrapped once by a_2 and stored in lambdaMaybeLater, that
 * passes the literal label "Maybe later" to Q2_2.b together with fixed styling arguments.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/** Holder of the cached composable lambda for the "Maybe later" button content. */
object MaybeLaterSingletons {
    val lambdaMaybeLater: @Composable RowScope.() -> Unit = { MaybeLaterButtonContent(this) }

    /** Content of the "Maybe later" TextButton. */
    object MaybeLaterButtonContent {
        @Composable
        operator fun invoke(
            buttonScope: RowScope,
        ) {
            run {
                Text(
                    "Maybe later",
                    fontFamily = FontFamily(Font(2131296266)),
                    style = TextStyle(fontSize = 14.sp),
                )
            }
        }
    }
}
