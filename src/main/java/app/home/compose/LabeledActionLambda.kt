/*
 * Draws a TextButton that runs the captured click handler and shows the captured label.
 */
package app.home.compose

import androidx.compose.runtime.Composer

private class LabeledActionLambda(
    private val onClick: () -> Unit,
    private val label: String,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, change: Int) = TextButton(onClick, label)
}
