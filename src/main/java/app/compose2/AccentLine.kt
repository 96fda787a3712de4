/*
 * A short rounded accent bar under a heading.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The bar holds no state and draws only what its three arguments give, so two calls with the same
 * width, height and colour draw the same bar.
 */
@Composable
fun AccentLine(widthDp: Int, heightDp: Int, color: Color) {
    // The corner radius is half the height, so both ends become full half-circles: a bar 4 tall
    // and 40 wide gets 2dp corners and looks like a pill.
    Box(
        modifier = Modifier
            .size(widthDp.dp, heightDp.dp)
            .background(color, RoundedCornerShape(heightDp.dp / 2)),
    )
}
