/*
 * Insets a view by the given amount in dp on every side (the episode card's progress bar).
 */
package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun Modifier.inset(amount: Float): Modifier = padding(amount.dp)
