/*
 * Holds the button label as a reusable RowScope composable lambda.
 */
package app.tuner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val buttonContent: @Composable RowScope.() -> Unit = {
    ButtonLabelContent()
}
