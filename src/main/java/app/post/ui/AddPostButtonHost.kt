/*
 * Draws a 64 dp round, clickable add-post button whose icon sits on a radial glow painted behind
 * it. The glow is computed from the box size at draw time. The enabled flag only swaps the icon
 * drawable and its size; clicks are forwarded to onClick in either state.
 */
package app.post.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** 
 * Round add-post button with a glowing ring; its icon and icon size depend on [enabled].
 */
@Composable
@Suppress("UNUSED")
fun AddPostButton(modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    val borderWidth = 2.dp
    val glowColor = colorResource(2131099798)
    Box(
        modifier = modifier.size(64.dp).clickable(onClick = onClick).drawBehind {
            val center = size.center
            val innerRadius = size.width / 2
            val outlineWidth = borderWidth.toPx() // Outer ring width
            // With the 64 dp box, the radius is 32 + 2 = 34 dp, so the glow reaches past the box
            // edge because drawBehind is not clipped.
            val gradientRadius = innerRadius + outlineWidth
            // Draw the gradient border
            drawCircle(
                brush = Brush.radialGradient(
                    colorStops = *arrayOf(
                        0.4f to glowColor,
                        0.7f to Color.Transparent, // Fully transparent from 70%
                    ),
                    center = center,
                    radius = gradientRadius // Adjust gradient spread
                ),
                radius = gradientRadius
            )
        }
    ) {
        // Color.Unspecified keeps the drawable's own colors; the enabled icon is 60 dp and the
        // other 50 dp, both centred in the 64 dp box.
        Icon(
            painter = painterResource(if (enabled) 2131230960 else 2131230959),
            contentDescription = "Add Post",
            modifier = Modifier.size(if (enabled) 60.dp else 50.dp).align(Alignment.Center),
            tint = Color.Unspecified
        )
    }
}
