/*
 * Draws a TextButton that runs the captured click handler and shows the captured label.
 */
package app.home.compose

import androidx.compose.runtime.Composable

class LabeledActionLambda(
    private val onClick: () -> Unit,
    private val label: String,
) {
    @Composable
    operator fun invoke() = TextButton(onClick, label)
}
