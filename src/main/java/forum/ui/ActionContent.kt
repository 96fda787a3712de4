/*
 * Wraps a click callback in a callable object whose invoke draws a full-width button with the
 * brownDark container color, shape AnimationSpecs.b(24) and shared button content; each click runs
 * the stored action.
 */
package forum.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

class ActionContent(private val action: () -> Unit) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = action,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.brownDark)
            ),
            shape = RoundedCornerShape(24.dp),
            content = DialogButtonLambdas.deleteButtonLambda
        )
    }
}
