/*
 * Wraps a click callback in a callable object whose invoke draws a full-width button with the
 * brownDark container color, shape AnimationSpecs.b(24) and shared button content; each click runs
 * the stored action.
 */
package forum.ui

import androidx.compose.ui.Modifier
import runtime.Composable
import widgets.Button
import widgets.ButtonDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import r0.AnimationSpecs
import resources.ColorResources

class ActionContent(private val action: () -> Unit) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = action,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorResources.colorRes(R.color.brownDark)
            ),
            shape = AnimationSpecs.b(24),
            content = ConstraintBindingBase.buttonContent
        )
    }
}
