/*
 * Holds the label for a retry button row: the fixed text "Retry", in black,
 * with fontFamily null so the default font is used.
 */
package app.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object RetryLambdas {
    val retryLambda: @Composable RowScope.() -> Unit = {
        Text(
            color = Color.Black,
            fontFamily = null,
            text = "Retry"
        )
    }
}
