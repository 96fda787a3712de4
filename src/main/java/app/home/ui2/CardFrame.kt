/*
 * A guide card's frame in a guide row: a box of the given width whose background is the rounded
 * bar of ProgressBar, filled in full, with the card drawn over it.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun ProgressBar(width: Dp, color: Color, content: @Composable () -> Unit) {
    Box(modifier = Modifier.width(width)) {
        ProgressBar(1f, color, content)
    }
}
