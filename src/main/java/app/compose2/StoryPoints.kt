/*
 * The pieces of the journey timeline (TimelineJourney): a point is a dot with its text, the text is
 * a name with an optional description placed above or below the dot and aligned to it, and
 * ProgressStepsDrawer draws the points along the timeline's tilted line as their dots fade in.
 */
package app.compose2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

enum class StoryTextPosition { ABOVE, BELOW }

enum class StoryAlignment { LEFT, CENTER, RIGHT }

data class StoryText(val name: String, val desc: String?, val pos: StoryTextPosition, val algn: StoryAlignment)

data class StoryPoint(val text: StoryText, val dot: StoryDotStyle)

/** A story dot of the given colour (StoryDotStyle keeps colours as their packed values). */
fun StoryDotStyle(dotColor: Color): StoryDotStyle = StoryDotStyle(dotColor.value.toLong())

/**
 * Draws each point's dot and text where drawLineAnimation puts its segment ends: the line starts a
 * quarter width left of the pivot (left edge at two-thirds height) and is tilted 20 degrees up; the
 * first segment is a quarter width longer, the others a (points + 1)th of the width.
 */
class ProgressStepsDrawer(
    private val points: List<StoryPoint>,
    private val alphas: List<State<Float>>,
    private val textMeasurer: TextMeasurer,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val segment = size.width / (points.size + 1)
        withTransform({
            rotate(-20f, Offset(0f, size.height * 2 / 3))
            translate(-size.width / 4, size.height * 2 / 3)
        }) {
            points.forEachIndexed { i, point ->
                val alpha = alphas.getOrNull(i)?.value ?: 0f
                val center = Offset(size.width / 4 + segment * (i + 1), 0f)
                val dot = point.dot
                drawCircle(Color(dot.color.toULong()), dot.radius.dp.toPx(), center, alpha)
                drawCircle(Color(dot.strokeColor.toULong()), dot.radius.dp.toPx(), center, alpha, Stroke(dot.thickness.dp.toPx()))
                val text = point.text
                val label = textMeasurer.measure(
                    text.name + (text.desc?.let { "\n$it" } ?: ""),
                    TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold),
                    constraints = androidx.compose.ui.unit.Constraints(maxWidth = (segment * 1.5f).toInt().coerceAtLeast(1)),
                )
                val gap = dot.radius.dp.toPx() + 6.dp.toPx()
                val x = when (text.algn) {
                    StoryAlignment.LEFT -> center.x - label.size.width
                    StoryAlignment.CENTER -> center.x - label.size.width / 2
                    StoryAlignment.RIGHT -> center.x
                }
                val y = if (text.pos == StoryTextPosition.ABOVE) center.y - gap - label.size.height else center.y + gap
                drawText(label, topLeft = Offset(x, y), alpha = alpha)
            }
        }
    }
}
