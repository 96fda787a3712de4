/*
 * Holds one shared composable lambda that every campaign row uses as its Button content.
 */
package app.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Content of the "Show" button in a campaign list item.
 */
object ShowButtonHolder {
    val showButtonContent: @Composable RowScope.() -> Unit = {
        Text("Show")
    }
}
