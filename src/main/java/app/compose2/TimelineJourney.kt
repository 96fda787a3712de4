/*
 * Reveals a tilted timeline in a staggered chain and defines three four-step story lists to feed
 * it. A flag flipped after first composition starts a 2-second fade of the first line segment.
 * After that, each dot fades in once the segment before it passes 0.7 alpha, and each following
 * segment does the same once its dot passes 0.7. drawLineAnimation turns the segment alphas into
 * one growing line length, while drawStoryPoints hands the dot alphas to ProgressStepsDrawer.
 */
package app.compose2

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

/**
 * Four steps whose text alternates below and above the line; only the first dot uses a different
 * color, and the last step has no description.
 */
val beginnerStoryPoints = listOf(
    StoryPoint(
        StoryText(name = "Week 1", desc = "Learn the basics.", pos = StoryTextPosition.BELOW, algn = StoryAlignment.CENTER),
        StoryDotStyle(dotColor = Color.White)
    ),
    StoryPoint(
        StoryText(name = "Week 2", desc = "Learn to play melodies.", pos = StoryTextPosition.ABOVE, algn = StoryAlignment.RIGHT),
        StoryDotStyle(dotColor = Color.Black)
    ),
    StoryPoint(
        StoryText(name = "Week 3", desc = "Learn to play beautiful chords.", pos = StoryTextPosition.BELOW, algn = StoryAlignment.LEFT),
        StoryDotStyle(dotColor = Color.Black)
    ),
    StoryPoint(
        StoryText(name = "Your journey continues!", desc = null, pos = StoryTextPosition.ABOVE, algn = StoryAlignment.CENTER),
        StoryDotStyle(dotColor = Color.Black)
    ),
)
val intermediateStoryPoints = listOf(
    StoryPoint(
        StoryText(name = "Week 1", desc = "Learn a few new chords.", pos = StoryTextPosition.BELOW, algn = StoryAlignment.CENTER),
        StoryDotStyle(dotColor = Color.White)
    ),
    StoryPoint(
        StoryText(name = "Week 2", desc = "Play famous songs and guides.", pos = StoryTextPosition.ABOVE, algn = StoryAlignment.RIGHT),
        StoryDotStyle(dotColor = Color.Black)
    ),
    StoryPoint(
        StoryText(name = "Week 3", desc = "Improve your strumming technique & finger picking.", pos = StoryTextPosition.BELOW, algn = StoryAlignment.LEFT),
        StoryDotStyle(dotColor = Color.Black)
    ),
    StoryPoint(
        StoryText(name = "Your journey continues!", desc = null, pos = StoryTextPosition.ABOVE, algn = StoryAlignment.CENTER),
        StoryDotStyle(dotColor = Color.Black)
    ),
)

val shortStoryPoints = listOf(
    StoryPoint(
        StoryText(name = "Week 1", desc = "Learn a few new chords", pos = StoryTextPosition.BELOW, algn = StoryAlignment.CENTER),
        StoryDotStyle(dotColor = Color.White)
    ),
    StoryPoint(
        StoryText(name = "Week 2", desc = "Unlock 50+ famous songs", pos = StoryTextPosition.ABOVE, algn = StoryAlignment.RIGHT),
        StoryDotStyle(dotColor = Color.Black)
    ),
    StoryPoint(
        StoryText(name = "Week 3", desc = "Improve your strumming technique & finger picking", pos = StoryTextPosition.BELOW, algn = StoryAlignment.LEFT),
        StoryDotStyle(dotColor = Color.Black)
    ),
    StoryPoint(
        StoryText(name = "Your journey continues!", desc = null, pos = StoryTextPosition.ABOVE, algn = StoryAlignment.CENTER),
        StoryDotStyle(dotColor = Color.Black)
    ),
)

@Composable
fun journeyLineAnimation(storyPoints : List<StoryPoint>, onEnd: () -> Unit){
    // Starting false and switching to true in the effect below makes the first segment animate
    // from 0 to 1 instead of starting at its target.
    val alpha = remember {
        mutableStateOf(false)
    }

    LaunchedEffect(Unit) {
        alpha.value = true
    }

    val alphaLine0 = animateFloatAsState(
        targetValue = if (alpha.value) 1f else 0f,
        animationSpec = tween(durationMillis = 2000, easing = LinearOutSlowInEasing),
        label = "alphaLine0"
    )

    // These lists are rebuilt on every composition; the animateFloatAsState calls below are
    // remembered by call position, so their count follows storyPoints.size, which should stay
    // fixed while shown.
    val alphaDots = mutableListOf<State<Float>>()
    // Holds one segment before each dot plus one after the last, so four points give five segments
    // and four dots.
    val alphaLines = mutableListOf<State<Float>>(
        alphaLine0
    )

    // Each dot fades in once its preceding line is mostly visible, and each next line once its dot is
    storyPoints.indices.forEach { i ->
        val currentAlpha = animateFloatAsState(
            targetValue = if (alphaLines[i].value >= 0.7f) 1f else 0f,
            animationSpec = tween(durationMillis = 1000),
            label = "alphaDot$i"
        )
        // alphaLines[i] was appended by the previous iteration and alphaDots[i] just now, so the
        // indices always line up.
        alphaDots.add(currentAlpha)

        val nextAlpha = animateFloatAsState(
            targetValue = if (alphaDots[i].value >= 0.7f) 1f else 0f,
            animationSpec = tween(durationMillis = 1000),
            label = "alphaLine${i + 1}"
        )
        alphaLines.add(nextAlpha)
    }

    val ended = alphaLines.last().value == 1f
    LaunchedEffect(ended) { if (ended) onEnd() }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        drawLineAnimation(Modifier.fillMaxSize(), alphaLines)
        drawStoryPoints(Modifier.fillMaxSize(), storyPoints, alphaDots)
    }
}


@Composable
fun drawLineAnimation(modifier: Modifier, alphas : List<State<Float>>){
    Canvas(
        modifier = modifier
    ) {
        // Each segment's base length is the width split across all segments, e.g. 1000 px wide
        // with five segments gives 200 px.
        val alphaLength = size.width / alphas.size
        var totalAlphaLength = 0f

        // First and last segments carry an extra quarter width; with the numbers above, fully
        // visible segments sum to 450 + 200 + 200 + 200 + 450 = 1500 px, and partial alphas add
        // proportionally.
        alphas.forEachIndexed { i, progressAlpha ->
            if (i == 0 || i == alphas.size - 1) {
                totalAlphaLength += progressAlpha.value * (size.width / 4 + alphaLength)
            }
            else {
                totalAlphaLength += progressAlpha.value * alphaLength
            }
        }

        // The gradient spans only x = 0 to a third of the height and, since horizontalGradient
        // clamps by default, keeps its last color beyond that.
        val brush = Brush.horizontalGradient(
            colorStops = arrayOf(
                0f to Color.Blue,
                0.5f to Color.Cyan
            ),
            endX = size.height / 3
        )

        // Tilts the drawing 20 degrees counterclockwise about the left edge at two-thirds height,
        // then moves the origin a quarter width left of that pivot along the tilted axis, which
        // the first segment's extra quarter covers.
        withTransform({
            rotate(-20f, Offset(0f, size.height * 2 / 3))
            translate(-size.width / 4, size.height * 2 / 3)
        }) {
            // A translucent band a third of the height tall grows below the line in step with it.
            drawRect(
                brush = brush,
                topLeft = Offset(0f, 0f),
                alpha = 0.3f,
                size = Size(
                    width = totalAlphaLength,
                    height = size.height / 3
                ),
                style = Fill,
            )

            drawLine(
                color = Color.Blue,
                start = Offset(
                    x = 0f,
                    y = 0f
                ),
                end = Offset(
                    x = totalAlphaLength,
                    y = 0f
                ),
                strokeWidth = 4.dp.toPx()
            )
        }
    }
}

@Composable
fun drawStoryPoints(modifier: Modifier, points : List<StoryPoint>, alphas: List<State<Float>>){

    // Remembered so the same measurer, with its layout cache, is reused across recompositions.
    val textMeasurer = rememberTextMeasurer()

    // The drawer object itself serves as the onDraw lambda, receiving the points and the dot
    // alphas.
    return Canvas(
        modifier = modifier,
        onDraw = ProgressStepsDrawer(
            points,
            alphas,
            textMeasurer
        )
    )
}
