/*
 * Lays out RecyclerView items so that they split the available length equally along the layout
 * orientation, with scrolling disabled in both directions. The cross axis is measured normally
 * from each child's layout params, padding, margins and decorations.
 */
package com.lorsaria.amped.core

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToLong

class SpanningLinearLayoutManager (
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int): LinearLayoutManager(context,attrs,defStyleAttr,defStyleRes) {

        /**
         * Reused on every measure pass to hold the child's decoration insets without allocating.
         */
        val decorRect = Rect()

        // Gives every item an equal share of the list's size along its orientation
        override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
            val lp = child.layoutParams as RecyclerView.LayoutParams
            calculateItemDecorationsForChild(child, decorRect)
            val hDec = decorRect.left + decorRect.right
            val vDec = decorRect.top + decorRect.bottom
            val used = paddingLeft+paddingRight+hDec+lp.leftMargin+lp.rightMargin

            val w: Int
            // Orientation 0 is horizontal. With a width of 1000, 20 px of padding on each side and
            // 3 items, each column gets 960/3 = 320 px, measured exactly; margins and decorations
            // are not subtracted from this share.
            if (orientation == 0) {
                val colW = ((width-paddingRight-paddingLeft).toDouble()/ itemCount).roundToLong()
                w = View.MeasureSpec.makeMeasureSpec(colW.toInt(), View.MeasureSpec.EXACTLY)
            } else { w = RecyclerView.LayoutManager.getChildMeasureSpec(width, widthMode, used, lp.width, false) }

            val usedH = paddingBottom+paddingTop+vDec+lp.topMargin+lp.bottomMargin
            val h: Int
            // Orientation 1 is vertical: each row gets the height minus vertical padding, divided
            // by itemCount and rounded to the nearest pixel.
            if (orientation == 1) {
                val rowH = ((height-paddingBottom-paddingTop).toDouble()/ itemCount).roundToLong()
                h = View.MeasureSpec.makeMeasureSpec(rowH.toInt(), View.MeasureSpec.EXACTLY)
            } else { h = RecyclerView.LayoutManager.getChildMeasureSpec(height, heightMode, usedH, lp.height, false) }

            child.measure(w, h)
        }

        /**
         * Every item is sized to fit the visible area, so scrolling is turned off.
         */
        override fun canScrollVertically(): Boolean = false
        override fun canScrollHorizontally(): Boolean = false
}
