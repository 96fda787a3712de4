/*
 * Draws a circular progress ring and its numeric label; the class is itself a DrawScope lambda for
 * a Canvas. The arc starts at twelve o'clock and sweeps clockwise in proportion to percentage,
 * with a gradient fading to half alpha across the width. The truncated number is then drawn in
 * 60sp text with a 40sp percent sign after it, the pair centered horizontally.
 */
package app.compose2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

class ProgressLabelDrawer(
    private val paddingEnd : Float,
    private val percentage : Float,
    private val color: Color,
    private val ringOffset: Float,
    private val textMeasurer: TextMeasurer
) : (DrawScope) -> Unit {

    override fun invoke(p1: DrawScope) : Unit = p1.run {
        // The arc's bounding square is the smaller side minus paddingEnd, which also sets the
        // stroke width.
        val outerArcRadius = size.minDimension - paddingEnd.dp.toPx()
        // 3.6 degrees per percent: 25 gives 90 degrees and 100 a full circle.
        val sweepAngle = percentage * 3.6f

        val linearGradient = Brush.linearGradient(
            colors = listOf(color.copy(alpha = 1f), color.copy(alpha = 0.5f)),
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f)
        )

        // topLeft moves the square right and down by ringOffset dp on both axes.
        drawArc(
            brush = linearGradient,
            startAngle = -90f,
            sweepAngle = sweepAngle.toFloat(),
            useCenter = false,
            style = Stroke(
                width = paddingEnd.dp.toPx()
            ),
            topLeft = Offset(ringOffset.dp.toPx(), ringOffset.dp.toPx()),
            size = Size(
                width = outerArcRadius,
                height = outerArcRadius
            )
        )

        // toInt truncates, so 67.9 is shown as 67.
        val textToDraw = percentage.toInt().toString()

        // Convert the text to displayable text
        val textAnnotated = AnnotatedString(
            text = textToDraw
        )

        val textStyle = TextStyle(
            fontSize = 60.sp,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.inter_font_family,
                )
            ),
            textAlign = TextAlign.Center
        )
        val percentTextStyle = TextStyle(
            fontSize = 40.sp,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.inter_font_family,
                )
            ),
            textAlign = TextAlign.Center
        )

        // Get length in pixels
        val measuredText = textMeasurer.measure(
            text = textAnnotated,
            style = textStyle,
            overflow = TextOverflow.Visible
        )

        // Get the percent symbol size
        val percentTextMeasured = textMeasurer.measure(
            text = AnnotatedString("%"),
            style = percentTextStyle,
            overflow = TextOverflow.Visible
        )

        // A fixed 5 px gap separates the number from the percent sign.
        val totalTextWidth = measuredText.size.width + 5 + percentTextMeasured.size.width
        val textPositionX = (size.width - totalTextWidth) / 2

        // Centers the number vertically, then lowers it by 20 px.
        val textPositionY = (size.height - measuredText.size.height) / 2 + 20f

        drawText(
            textLayoutResult = measuredText,
            color = Color.White,
            topLeft = Offset(
                x = textPositionX,
                y = textPositionY
            )
        )

        // The top is set so the sign's bottom sits 20 px above the number's bottom: with number
        // height 80, sign height 54 and textPositionY 100, y is 106 and the sign ends at 160
        // against the number's 180.
        drawText(
            textLayoutResult = percentTextMeasured,
            color = Color.White,
            topLeft = Offset(
                x = textPositionX + measuredText.size.width + 5,
                y = measuredText.size.height - percentTextMeasured.size.height + textPositionY - 20f
            )
        )
    }
}
