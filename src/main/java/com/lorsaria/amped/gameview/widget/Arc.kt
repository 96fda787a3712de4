/*
 * Custom view that strokes a white, symmetric cubic curve from the bottom-left of an arcWidth by
 * arcHeight box to its bottom-right, with both control points raised to arcHeight / divisor.
 */
package com.lorsaria.amped.gameview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

// 2130969523 is the default style attribute
class Arc constructor(context: Context, attrs: AttributeSet) : View(context, attrs, 2130969523, 0) {
  private val path = Path()
  var arcWidth = 500f
  var arcHeight = 140f
  var offsetX = 0f
  var divisor = 2
  private val paint = Paint().apply {
    color = Color.WHITE
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeWidth = 4f
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)


    // With width 500, height 140 and divisor 2, the curve starts at (0, 140), has control points
    // (125, 70) and (375, 70), and ends at (500, 140), so it bows upward.
    path.reset()
    path.moveTo(offsetX, 0f + arcHeight)
    //When dividers are 1 the arc returns will stop being an arc
    path.cubicTo(offsetX + (arcWidth / 4),
        0f + (arcHeight / divisor),
        offsetX + arcWidth / 2 + (arcWidth / 4),
        0f + (arcHeight / divisor),
        offsetX + arcWidth,
        0f + arcHeight
    )


    canvas.drawPath(path, paint)
  }
}
