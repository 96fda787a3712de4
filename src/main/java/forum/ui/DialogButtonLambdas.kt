/*
 * Holds two shared composable lambdas for a delete-confirmation dialog's buttons, one labelled
 * "Yes, Delete" and one "Cancel". Both are built once as object fields, so every dialog reuses the
 * same instances. Both draw 16 sp text in one font family built from a single font resource, and
 * only the label differs.
 */
package forum.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object DialogButtonLambdas {
    /**
     * Built once as object fields, so every dialog reuses the same two instances.
     */
    val deleteButtonLambda: @Composable RowScope.() -> Unit = { ConfirmDeleteButtonLambda()(this) }
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { CancelButtonLambda()(this) }

    class ConfirmDeleteButtonLambda : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(p1: RowScope) {
            Text(
                "Yes, Delete",
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296271)),
            )
        }
    }

    class CancelButtonLambda : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(p1: RowScope) {
            // This matches the confirm label except for its text, so any style change must be
            // made in both places.
            Text(
                "Cancel",
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296271)),
            )
        }
    }
}
