/*
 * A horizontal slider with three thumbs on one 0..max track, used by the practice mixer for the
 * loop start, the current position and the loop end. Dragging moves the thumb nearest to the
 * touch; each move reports the thumb's index and new value to the thumb listener, and the
 * tracking listener hears every move and the release.
 */
package com.lorsaria.amped.gameview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class MultiSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * One thumb; setting value clamps it to the track and redraws without telling the listeners,
     * while move also reports the change.
     */
    inner class Thumb(val index: Int) {
        var value: Int = 0
            set(v) {
                field = v.coerceIn(0, max)
                invalidate()
            }

        fun move(newValue: Int) {
            value = newValue
            thumbValueChangeListener?.onThumbValueChanged(this@MultiSlider, index, value)
        }
    }

    abstract class OnThumbValueChangeListener {
        abstract fun onThumbValueChanged(multiSlider: MultiSlider, thumb: Int, value: Int)
    }

    interface OnSliderChangeListener {
        fun onProgressChanged()

        fun onSliderReleased()
    }

    private var max: Int = 100
    private val thumbs = List(3) { Thumb(it) }
    private var thumbValueChangeListener: OnThumbValueChangeListener? = null
    private var trackingChangeListener: OnSliderChangeListener? = null
    private var dragged: Thumb? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 6f; color = 0x66FFFFFF }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    fun setMax(max: Int) {
        this.max = max
        thumbs.forEach { it.value = it.value }
    }

    fun getThumb(index: Int): Thumb = thumbs[index]

    fun setOnThumbValueChangeListener(listener: OnThumbValueChangeListener?) {
        thumbValueChangeListener = listener
    }

    fun setOnTrackingChangeListener(listener: OnSliderChangeListener?) {
        trackingChangeListener = listener
    }

    private val radius: Float get() = height / 4f
    private fun xOf(value: Int): Float = paddingLeft + radius + (width - paddingLeft - paddingRight - 2 * radius) * value / max.coerceAtLeast(1)
    private fun valueAt(x: Float): Int =
        ((x - paddingLeft - radius) / (width - paddingLeft - paddingRight - 2 * radius).coerceAtLeast(1f) * max).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(xOf(0), y, xOf(max), y, trackPaint)
        thumbs.forEach { canvas.drawCircle(xOf(it.value), y, radius, thumbPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = thumbs.minByOrNull { abs(xOf(it.value) - event.x) }
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragged?.move(valueAt(event.x))
                trackingChangeListener?.onProgressChanged()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragged = null
                trackingChangeListener?.onSliderReleased()
            }
        }
        return true
    }
}
