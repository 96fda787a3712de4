/*
 * Holds a single shared composable lambda that draws a close icon with the content description
 * "Close", skipping the draw when the composer reports nothing changed.
 */
package forum.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object CloseIconLambdas {
    /**
     * Built once, so every close button shares this instance.
     */
    val closeIconLambda: @Composable () -> Unit = { CloseIconLambda()() }

    class CloseIconLambda : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Icon(Icons.Filled.Close, "Close", tint = Color.White)
        }

    }
}
