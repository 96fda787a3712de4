/*
 * Splits the board's note queue at the first layout. Only a bounded prefix is inflated
 * synchronously, and the tail goes to LessonViewsCoroutine in the view lifecycle scope.
 */
package app.lesson2

import android.view.View
import androidx.lifecycle.lifecycleScope
import logging.Logger
import kotlinx.coroutines.launch

/**
 * Runs once, on the first layout pass:
 *  1. Takes at most the first 400 queued items.
 *  2. Inflates their views immediately so the screen appears quickly.
 *  3. Launches [LessonViewsCoroutine] to inflate the remaining items.
 */
class LayoutChangeListener (private val fragment: LessonFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing the listener first makes later layout passes skip this work, so the views are
        // inflated only once.
        view.removeOnLayoutChangeListener(this)

        val queue = fragment.boardView.noteQueue.items
        val size = queue.size
        // For example, 1000 items give count 400 and a tail of 600, while 150 items give count 150
        // and an empty tail.
        val count = minOf(size, 400)

        val firstHalf  = queue.subList(0, count)
        val secondHalf = queue.subList(count, size)

        Logger.log("inflateViews start ${fragment.boardView.noteQueue.items.size} ${firstHalf.size}")

        fragment.boardView.inflateViews(firstHalf)

        Logger.log("inflateViews first part done")

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            LessonViewsCoroutine(fragment, secondHalf)
        }
    }
}
