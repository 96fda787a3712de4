/*
 * Fits bottomButton into the content-lambda shape that animated visibility expects. It ignores the
 * AnimatedVisibilityScope and passes the stored modifier and each click through to onClick.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class VisibleContent(private val modifier:Modifier, private val onClick: () -> Unit): @Composable (AnimatedVisibilityScope) ->
Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        bottomButton(modifier) { onClick() }
    }
}
