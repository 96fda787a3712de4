/*
 * Draws ProfileHintText, which takes no inputs; the composer and change arguments are ignored.
 */
package app.home.compose

import androidx.compose.runtime.Composer

private class RecomposeLambda : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, change: Int) = ProfileHintText()
}
