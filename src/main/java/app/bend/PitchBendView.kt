/*
 * Draws a note's pitch bend as a stroked curve with filled arrowheads and fraction labels inside a
 * view of fixed height. Construction derives the paints and two mapping functions: durations
 * become x by dividing by pixelsPerUnit from originX, and half-semitone values become y measured
 * down from a label band at the top. onDraw rebuilds the shared path on every call. It draws
 * either a single quarter-bend hook, or walks the bend points in order, using the previous point
 * as the start of each curve segment. setPaint recolours both line and arrow paints and redraws.
 */
package app.bend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorsaria.amped.R
import com.lorsaria.amped.gamemodels.datamodel.Note
import androidx.core.content.res.ResourcesCompat
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class PitchBendView(
    context: Context, private val note: Note, private val pixelsPerUnit: Float,
    private val originX: Float, color: Int, strokeWidth: Int, private val bendWidth: Float, private val hideLabels: Boolean, private val labelOffset: Float?, private val alignLabels: Boolean, limitBend: Boolean
) : View(context) {
    private val path = Path()
    /**
     * Quarter bends take a separate drawing branch and force an 8-pixel stroke.
     */
    private val isQuarterBend = note.pitchBend.quarterBend
    private val strokePaint = Paint().apply {
        this.color = color
        this.strokeWidth = (if (isQuarterBend) 8 else strokeWidth).toFloat()
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, 2131296267)
        this.color = Color.WHITE
        isAntiAlias = true
        textSize = 16 * resources.displayMetrics.density
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint().apply {
        this.color = color
        this.strokeWidth = 4f
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val highlightSelected = note.vibrato
    /**
     * Bends of at least one unit use the full bendWidth as height scale, and smaller ones shrink
     * it in proportion: maxBend 0.5 with bendWidth 100 gives 50.
     */
    private val durationScale: Float = if (note.pitchBend.getMaxBend() >= 1) bendWidth else bendWidth * note.pitchBend.getMaxBend()
    /**
     * Label band above the curve: one text line plus the stroke width plus 5 pixels of padding.
     */
    private val labelHeight = textPaint.textSize + strokePaint.strokeWidth + 5
    val bendHeightSize = bendWidth + labelHeight
    /**
     * Half the stroke is added so that a line at the bottom edge is not clipped.
     */
    private val viewHeight = (bendHeightSize + strokePaint.strokeWidth / 2).toInt()
    private val durationToX = DurationToX()
    val wholetoneToBendHeight: (Float) -> Float = WholetoneToY()

    private val arrowHeight = (strokeWidth * 2).toFloat()
    private val arrowWidth = (strokeWidth * 0.75).toFloat()

    /**
     * Right limit for every point; onDraw clamps point x values to it.
     */
    private val endX = durationToX(note.durationMs)
    /**
     * With limitBend, curves rise at most 80% of bendWidth above the baseline.
     */
    private val maxBendX = if (limitBend) bendWidth * 0.80f else bendWidth

    private inner class WholetoneToY : (Float) -> Float {
        override fun invoke(p0: Float): Float {
            // The scaled height is capped at maxBendX, subtracted from the baseline at bendWidth,
            // then shifted down by the label band. Example: bendWidth 100, durationScale 100,
            // maxBend 2 and value 1 give 100 - 50 + labelHeight.
            return bendWidth - min(maxBendX, p0 * durationScale / note.pitchBend.getMaxBend()) + labelHeight
        }
    }

    private inner class DurationToX : (Float) -> Float {
        override fun invoke(duration: Float): Float {
            return originX + duration / pixelsPerUnit
        }
    }

    companion object {
        // Control points of a cubic curve from the current point to the given position
        fun bezierControls(currentX: Float, currentY: Float, xPos: Float, yPos: Float): List<Float> {
            // Rising, falling and flat segments each get their own factor pair. The first control
            // keeps the start height and the second takes the target height, which eases the curve
            // out and in.
            val direction = sign(yPos - currentY).toInt()
            val factorX: Float
            val factorY: Float
            if (direction > 0) {
                factorX = 0.66f
                factorY = 0.38f
            } else if (direction < 0) {
                factorX = 0.58f
                factorY = 0.36f
            } else {
                factorX = 0.00f
                factorY = 1.00f
            }

            val controlX1 = (1f - factorY) * xPos + factorY * currentX
            val controlX2 = (1f - factorX) * xPos + currentX * factorX

            return listOf(controlX1, currentY, controlX2, yPos)
        }
    }

    /**
     * Filled triangle with its tip at (toX, toY) and its base arrowHeight below, 2 * arrowWidth
     * wide; it uses fillPaint, so setPaint recolours it.
     */
    private fun drawArrow(canvas: Canvas, toX: Float, toY: Float, arrowWidth: Float, arrowHeight: Float) {
        val arrow = Path()
        arrow.moveTo(toX, toY)
        arrow.fillType = Path.FillType.EVEN_ODD
        arrow.rLineTo(-arrowWidth, arrowHeight)
        arrow.rLineTo(2 * arrowWidth, 0f)
        arrow.rLineTo(-arrowWidth, -arrowHeight)
        canvas.drawPath(arrow, fillPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Local copy, because it is cleared once the first rising point has drawn its vertical
        // arrow.
        var startsAtZero = note.pitchBend.startsAtZero

        var currentX = originX
        var currentY = wholetoneToBendHeight(0f)

        // The path is a reused field, so without the reset earlier segments would accumulate.
        path.reset()
        path.moveTo(originX, currentY)
        // Quarter bend: one curve from the origin to x = 2 * originX at half-semitone height, then
        // an arrow and a "1/4" label, then an early return.
        if (isQuarterBend) {
            val halfSemitoneX = 2f * originX
            val halfSemitoneCurveY = wholetoneToBendHeight(0.5f)
            val halfSemitoneY = halfSemitoneCurveY - 20
            path.moveTo(originX, currentY)
            path.cubicTo(
                    originX * 1.5f,
                    currentY,
                    halfSemitoneX,
                    (currentY + halfSemitoneCurveY) / 2,
                    halfSemitoneX,
                    halfSemitoneCurveY
            )
            canvas.drawPath(path, strokePaint)
            // The arrow tip sits 20 pixels above the curve's end and the arrow is 20 tall, so its
            // base meets the end of the curve.
            drawArrow(canvas, halfSemitoneX, halfSemitoneY, 10f, 20f)

            val labelText = "1/4"
            val usedWidth = textPaint.measureText(labelText).toInt()
            val labelLayout = StaticLayout.Builder.obtain(
                    labelText,
                    0,
                    labelText.length,
                    textPaint,
                    usedWidth
            ).build()
            // If the label's right edge would pass labelOffset, the label moves left by the
            // overflow. Example: halfSemitoneX 100, width 30 and labelOffset 110 give an overflow
            // of 5, so the left edge lands at 80.
            labelOffset?.let {
                if (halfSemitoneX + (usedWidth / 2) - it > 0) {
                    canvas.translate(
                            halfSemitoneX - (usedWidth / 2) - (halfSemitoneX + (usedWidth / 2) - it),
                            halfSemitoneY - labelHeight
                    )
                } else {
                    canvas.translate(halfSemitoneX - (usedWidth / 2), halfSemitoneY - labelHeight)
                }
            }
                    ?: canvas.translate(halfSemitoneX - (usedWidth / 2), halfSemitoneY - labelHeight)

            labelLayout.draw(canvas)
            return
        } else {
            // Extra x shift for the point that follows a start-at-zero arrow; the next curved
            // segment resets it.
            var translateX = 0f

            for (bendPoint in note.pitchBend.points) {
                val isLastPoint = bendPoint == note.pitchBend.points.last()
                // With a trailing bend, the last point is drawn 60 duration units early.
                val xPos = if (isLastPoint && note.pitchBend.hasTrailingBend()) durationToX(bendPoint.timeMs - 60) else durationToX(bendPoint.timeMs)
                // Clamping keeps the curve from going back past the previous point or beyond endX.
                val usedXPos = min(endX, max(currentX, xPos))
                val yPos = wholetoneToBendHeight(bendPoint.halfSemitoneValue)
                val midY = if (startsAtZero && bendPoint.halfSemitoneValue == 0.5f) yPos - arrowHeight else yPos

                // The first positive point draws a vertical line up to the arrow base and then the
                // arrow. It then moves the pen right by the width of 60 duration units without
                // drawing. Zero points before it add nothing.
                if (startsAtZero) {
                    if (bendPoint.halfSemitoneValue > 0f) {
                        path.lineTo(currentX, midY + arrowHeight)
                        drawArrow(canvas, currentX, midY, arrowWidth, arrowHeight)
                        startsAtZero = false
                        translateX = durationToX(60f) - originX
                        path.moveTo(usedXPos + translateX, yPos)
                    }
                } else if (highlightSelected && bendPoint == note.pitchBend.nextPoint) {
                    path.moveTo(usedXPos, yPos)
                } else if (!isLastPoint ||
                        (isLastPoint && !note.pitchBend.hasTrailingBend()) ||
                        (isLastPoint && note.pitchBend.hasTrailingBend() && bendPoint.halfSemitoneValue > 0f)
                ) {
                    // A trailing last point at zero gets no segment.
                    val list = bezierControls(currentX, currentY, usedXPos, yPos)
                    path.cubicTo(list[0], list[1], list[2], list[3], usedXPos, yPos)
                    translateX = 0f
                }

                // Without a trailing bend, the last value is held flat out to endX.
                if (isLastPoint && !(highlightSelected && bendPoint == note.pitchBend.nextPoint) && !note.pitchBend.hasTrailingBend()) {
                    val list = bezierControls(usedXPos, yPos, endX, yPos)
                    path.cubicTo(list[0], list[1], list[2], list[3], endX, yPos)
                }

                // Only the first point with a given semitone value is labelled
                val showLabel = bendPoint.semitoneValue != 0f && note.pitchBend.points.first { it.semitoneValue == bendPoint.semitoneValue } == bendPoint

                if (showLabel && !hideLabels) {

                    // Halves from 1 to 2.5 get fixed text. Any other value becomes 1/n, with n
                    // being 1/value truncated: 0.25 gives "1/4" and 0.5 gives "1/2".
                    val labelText = when (bendPoint.halfSemitoneValue) {
                        1f -> "1"
                        1.5f -> "1 1/2"
                        2f -> "2"
                        2.5f -> "2 1/2"
                        else -> "1/${(1 / bendPoint.halfSemitoneValue).toInt()}"
                    }
                    val usedWidth = textPaint.measureText(labelText).toInt()
                    val labelLayout = StaticLayout.Builder.obtain(labelText, 0, labelText.length, textPaint, usedWidth).build()
                    val diffx = usedXPos - usedWidth / 2
                    val diffxEnd = usedXPos + usedWidth / 2
                    // Each label's translate is undone by the matching restore.
                    canvas.save()

                    // Same uncapped height as WholetoneToY. When it exceeds maxBendX the curve is
                    // capped, and the label drops below the point instead of above it.
                    val cur = bendPoint.halfSemitoneValue * durationScale / note.pitchBend.getMaxBend()
                    val limitLabel = maxBendX < cur
                    val labelAboveY = if(limitLabel) midY + strokePaint.strokeWidth else midY - labelHeight

                    // Distance by which the label's right edge passes labelOffset, or 0.
                    val closeToEnd = labelOffset?.let {
                        if (diffxEnd - it > 0)
                            diffxEnd - it
                        else 0f
                    } ?: 0f

                    // Distance by which the label's left edge falls short of 2 * originX, or 2.4 *
                    // originX when capped; a positive value pushes the label right.
                    val rembeatX = if (alignLabels) (if(limitLabel) 2.4f * originX - diffx else 2 * originX - diffx) else 0f

                    // With overflow on both sides the label sits at the point's own height. Right
                    // overflow alone shifts it left, and left overflow alone shifts it right to
                    // the alignment line.
                    val posCorner = if (closeToEnd > 0 && rembeatX > 0) {
                        Pair(diffx, midY)
                    } else if (closeToEnd > 0) {
                        Pair(diffx - closeToEnd, labelAboveY)
                    } else if (rembeatX > 0) {
                        Pair(diffx + rembeatX, labelAboveY)
                    } else {
                        Pair(diffx, labelAboveY)
                    }


                    canvas.translate(posCorner.first, posCorner.second)


                    labelLayout.draw(canvas)
                    canvas.restore()
                }
                if (!isQuarterBend) {
                    // The next segment starts here, including any start-at-zero shift.
                    currentX = usedXPos + translateX
                    currentY = yPos
                }
            }
        }

        // The whole path is stroked once, after all points, so every segment shares one stroke.
        canvas.drawPath(path, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hw = resolveSize(widthMeasureSpec, widthMeasureSpec)
        // Height comes from viewHeight, resolved against the parent's spec.
        val hh = resolveSize(viewHeight, heightMeasureSpec)
        setMeasuredDimension(hw, hh)
    }

    /**
     * Top-aligned wrap-content parameters for a FrameLayout parent, with a top margin of half of
     * spacing_large.
     */
    val bendLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.TOP
        topMargin = (context.resources.getDimension(R.dimen.spacing_large) / 2).toInt()
    }

    /**
     * Setting both paints keeps line and arrows the same colour; invalidate triggers onDraw.
     */
    fun setPaint(newPaint: Int) {
        strokePaint.color = newPaint
        fillPaint.color = newPaint
        invalidate()
    }

}
