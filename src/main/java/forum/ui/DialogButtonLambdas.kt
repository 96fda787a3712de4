/*
 * Holds two shared composable lambdas for a delete-confirmation dialog's buttons, one labelled
 * "Yes, Delete" and one "Cancel". Both are built once as object fields, so every dialog reuses the
 * same instances. Both draw 16 sp text in one font family built from a single font resource, and
 * only the label differs.
 */
package forum.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object DialogButtonLambdas {
    /**
     * Each integer is a fixed group key, and the two keys differ so the runtime can tell the
     * lambdas apart.
     */
    val deleteButtonLambda = composableLambdaInstance(
        621301171,
        false,
        ConfirmDeleteButtonLambda()
    )
    val cancelButtonLambda = composableLambdaInstance(
        -1079638993,
        false,
        CancelButtonLambda()
    )

    class ConfirmDeleteButtonLambda : Function3<RowScope, Composer, Int, kotlin.Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
            // The mask 81 keeps bits 1, 16 and 64; the body is skipped only when the masked value
            // is exactly 16 and the composer is skipping, and otherwise the label is drawn.
            if ((p3 and 81) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // Arguments are positional, so their order must match Text's parameter list; the
                // trailing integers are flags handed to Text along with the composer.
                androidx.compose.material.Text(
                    "Yes, Delete",
                    null,
                    Y0.L_2.f,
                    16.sp,
                    null,
                    null,
                    FontFamily(Font(2131296271)),
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p2,
                    3462,
                    0,
                    130994
                )
            }
        }
    }

    class CancelButtonLambda : Function3<RowScope, Composer, Int, kotlin.Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
            if ((p3 and 81) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // This matches the confirm label except for its text, so any style change must be
                // made in both places.
                androidx.compose.material.Text(
                    "Cancel",
                    null,
                    Y0.L_2.f,
                    16.sp,
                    null,
                    null,
                    FontFamily(Font(2131296271)),
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p2,
                    3462,
                    0,
                    130994
                )
            }
        }

    }
}
