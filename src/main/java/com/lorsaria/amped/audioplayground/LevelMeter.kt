/*
 * Draws a vertical meter for the view model's input latency, where a higher latency gives a
 * shorter filled bar. The latency flow is collected as state and turned into a fill height of 80
 * minus the latency. That height is animated and split across two stacked boxes inside a clipped
 * column with a gradient background.
 */
package com.lorsaria.amped.audioplayground

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.playground2.PlaygroundViewModel

@Composable
internal fun LevelMeter(vm: PlaygroundViewModel, modifier: Modifier = Modifier) {
    val latencyMs = vm.inputLatency.observeAsState(0f)
    // Recomputed only when latencyMs changes, so a latency of 20 gives a fill of 60.
    val fraction by remember { derivedStateOf { 80f - latencyMs.value } }
    // Smooths jumps between readings so both boxes glide to new heights rather than snap.
    val animated by animateFloatAsState(targetValue = fraction, label = "")

    // The rounded corners are clipped before the gradient is drawn, so the background follows the
    // 12 percent rounding, and the padding then applies inside it.
    Column(
        modifier             = modifier
            .clip(RoundedCornerShape(12))
            .background(
                Brush.verticalGradient(
                    0.2f to Color.Blue,
                    0.6f to Color.Cyan,
                    0.9f to Color.Green,
                )
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is the empty part on top. Its height plus the filled box below always totals 80 dp,
        // for example 20 dp over 60 dp for a latency of 20.
        Box(
            modifier = Modifier
                .height((80f - animated).dp)
                .background(Color.White, RectangleShape)
                .fillMaxWidth(1f)
        )
        // The filled portion
        Box(
            modifier = Modifier
                .height(animated.dp)
                .fillMaxWidth(1f)
        )
    }
}
