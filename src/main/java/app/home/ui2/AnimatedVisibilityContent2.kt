/*
 * Draws panel content on a solid rectangular background and hands the content a callback that
 * hides the panel through visibleState. A close button is added only when onCloseClick is
 * non-null.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import widgets.CloseButton

@Composable
private fun AnimatedVisibilityScope.AnimatedVisibilityContent2(
    color: Color,
    content: @Composable ((() -> Unit) -> Unit),
    onCloseClick: (() -> Unit)?,
    visibleState: MutableTransitionState<Boolean>,
) {
    Box(modifier = Modifier.background(color, RectangleShape), contentAlignment = Alignment.TopStart) {
        // A new handler is built on each recomposition; calling it sets visibleState.targetState
        // to false.
        content(CloseButtonClickHandler(visibleState))
        if (onCloseClick != null) {
            val click = remember(onCloseClick) { onCloseClick }
            // The button is drawn after the content, so it sits above it at the top end.
            CloseButton(modifier = Modifier.align(Alignment.TopEnd), onClick = click)
        }
    }
}
