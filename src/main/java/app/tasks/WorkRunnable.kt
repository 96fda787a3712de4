/*
 * Runs one job, chosen by kind, on a target and a payload. Kind 4 recycles a feedback label of the
 * lesson's game view once its animation has ended: the label is hidden and goes back onto the
 * renderer's pool, so whoever pops it next gets a hidden view. (The minified class also carried
 * camera, player, messaging and analytics library jobs under other kinds; their libraries run
 * their own.)
 */
package app.tasks

import android.view.View
import android.widget.TextView
import app.lesson2.LessonFragment

/**
 * A [Runnable] that runs the job chosen by [kind].
 */
class WorkRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {

        when (kind) {
            4 -> {
                val fragment = target as LessonFragment
                val symbolView: View = payload as TextView
                val cache = fragment.practiceViewModel.getNotationRenderer().flyTextPool
                // The view is hidden before it goes onto the cache's recycled stack, so whoever
                // pops it gets a hidden view.
                symbolView.visibility = View.GONE
                cache.push(symbolView)
            }
        }
    }
}
