/*
 * Lets the user drag a fret marker sideways together with the spacer, divider and two separators,
 * then snaps it to a fret boundary and updates the chord name. Touch down stores each view's
 * offset from the finger in FretboardState, and move applies those offsets so all five views
 * follow the finger. Up snaps the marker using fretPositions and reads the new name from
 * currentKeys. The pager is kept from taking input for the length of the drag.
 */
package fretboard

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class FretboardDragListener : View.OnTouchListener {

    override fun onTouch(fretMark: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the pager from treating the drag as a page swipe; input is re-enabled on
                // ACTION_UP or ACTION_CANCEL.
                FretboardState.pager?.setUserInputEnabled(false)
                // Stores the gap between each view's x and the finger. Adding rawX back on later
                // moves shifts every view by the finger's displacement, with no jump at the start.
                FretboardState.dragOffsetView = fretMark.x - event!!.rawX
                FretboardState.dragOffsetRoot = FretboardState.parentView.gridPanel.viewme.x - event.rawX
                FretboardState.dragOffsetFret = FretboardState.parentView.gridPanel.point1.x - event.rawX
                FretboardState.dragOffsetLeft = FretboardState.parentView.gridPanel.point11.x - event.rawX
                FretboardState.dragOffsetRight = FretboardState.parentView.gridPanel.point3.x - event.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                FretboardState.pager?.setUserInputEnabled(false)
                // Zero duration places the views at once, so they track the finger frame by frame.
                fretMark.animate()
                    .x(event!!.rawX + FretboardState.dragOffsetView)
                    .setDuration(0)
                    .start()
                FretboardState.parentView.gridPanel.viewme.animate()
                    .x(event.rawX + FretboardState.dragOffsetRoot)
                    .setDuration(0)
                    .start()
                FretboardState.parentView.gridPanel.point1.animate()
                    .x(event.rawX + FretboardState.dragOffsetFret)
                    .setDuration(0)
                    .start()
                FretboardState.parentView.gridPanel.point11.animate()
                    .x(event.rawX + FretboardState.dragOffsetLeft)
                    .setDuration(0)
                    .start()
                FretboardState.parentView.gridPanel.point3.animate()
                    .x(event.rawX + FretboardState.dragOffsetRight)
                    .setDuration(0)
                    .start()
            }
            MotionEvent.ACTION_CANCEL -> {
                FretboardState.pager?.isUserInputEnabled = true
            }
            MotionEvent.ACTION_UP -> {
                fretMark.performClick()
                FretboardState.pager?.isUserInputEnabled = true

                val xPosition = fretMark.x
                var closestIndex = 0

                // Counts boundaries strictly left of the marker and stops at the first one that
                // isn't, which is the first boundary at or right of it, since positions ascend.
                // With boundaries 20, 70, 120, x = 95 gives index 2 and snaps to 120.
                for (i in 0 until 14) {
                    if (xPosition > FretboardState.fretPositions[i]) {
                        closestIndex++
                    } else {
                        break
                    }
                }

                // A marker right of every boundary gets index 14 and falls back to the last
                // boundary.
                val targetX = if (closestIndex < 14) {
                    FretboardState.fretPositions[closestIndex]
                } else {
                    FretboardState.fretPositions[closestIndex - 1]
                }

                var deltaX = abs(fretMark.x - targetX)
                // At index 14 the marker sits right of its target, so the shift flips to move the
                // companions left. Otherwise they move right by the same distance as the marker.
                if (closestIndex == 14) deltaX *= -1

                FretboardState.parentView.chordNameView.text =
                    if (closestIndex < 14) {
                        FretboardState.currentKeys[closestIndex]
                    } else {
                        FretboardState.currentKeys[closestIndex - 1]
                    }

                fretMark.animate().x(targetX).setDuration(0).start()

                FretboardState.parentView.gridPanel.viewme.animate()
                    .x(FretboardState.parentView.gridPanel.viewme.x + deltaX)
                    .setDuration(0)
                    .start()

                FretboardState.parentView.gridPanel.point1.animate()
                    .x(FretboardState.parentView.gridPanel.point1.x + deltaX)
                    .setDuration(0)
                    .start()

                FretboardState.parentView.gridPanel.point11.animate()
                    .x(FretboardState.parentView.gridPanel.point11.x + deltaX)
                    .setDuration(0)
                    .start()

                FretboardState.parentView.gridPanel.point3.animate()
                    .x(FretboardState.parentView.gridPanel.point3.x + deltaX)
                    .setDuration(0)
                    .start()
            }
        }
        // Every touch is consumed, including events whose action matches no branch.
        return true
    }
}
