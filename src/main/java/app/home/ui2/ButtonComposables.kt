/*
 * Row-scoped button content that draws ButtonLabelContent's icon and label inside the button's
 * row.
 */
package app.home.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ButtonComposables {
    val buttonLambda: @Composable RowScope.() -> Unit = { with(ButtonLabelContent) { invoke() } }
}
