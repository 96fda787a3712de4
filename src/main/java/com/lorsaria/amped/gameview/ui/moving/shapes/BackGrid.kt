/*
 * Draws a gray background grid of fourteen equal columns, whose vertical lines span a square
 * centered vertically, plus horizontal lines along the view's top and bottom edges.
 */
package com.lorsaria.amped.gameview.ui.moving.shapes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class BackGrid(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var gray: Paint = Paint()

    init {
        gray.color = Color.GRAY
        gray.strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {

        val columns = 14
        // Integer division, so with a 1000-pixel width each cell is 71 pixels and the last line
        // falls at 994 rather than the right edge.
        val cellWidth = width / columns

        for (i in 0..columns) {
            var x = i * cellWidth.toFloat()
            val top = (height / 2 - width / 2).toFloat()
            val bottom = (height / 2 + width / 2).toFloat()
            if (i == 0) x += 1F
            else if (i == columns) x -= 1F
            canvas.drawLine(x, top, x, bottom, gray)
        }

        // draw top border
        var x = 0F
        var y = 1F
        canvas.drawLine(x, y, width.toFloat(), y, gray)
        // draw bottom
        y = height.toFloat() - 1F
        canvas.drawLine(x, y, width.toFloat(), y, gray)
    }
}
