/*
 * Draws a full-width button with corners rounded at 24 percent that runs the given click callback
 * and shows the shared cancel-button content.
 */
package forum.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ActionButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(24),
        modifier = Modifier.fillMaxWidth(),
        content = DialogButtonLambdas.cancelButtonLambda
    )
}
