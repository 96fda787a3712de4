/*
 * Two back-style button composables: one fades its content in and out as visible changes, the
 * other places an icon button at the start of a full-width row.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun animatedBackButton(modifier: Modifier, visible: Boolean, onClickBack: () -> Unit) {
    // Entering takes 400 ms and leaving 200 ms, so the button appears more slowly than it
    // disappears.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 400
            )
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 200
            )
        )
    ) {
        VisibleContent(modifier = modifier, onClick = onClickBack)
    }
}

@Composable
fun bottomButton(modifier: Modifier = Modifier, height: Float = 80f, startPadding: Float = 0f, onClick: () -> Unit) {
    // height and startPadding are plain floats turned into dp here; with the defaults the row is
    // 80 dp tall with no start inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height.dp).padding(start = startPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 2 dp padding is vertical only, so the row's vertical centring places the button.
        IconButton(
            modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
            onClick = onClick,
            content = BackButtonIcon.backButtonIcon
        )
    }
}
