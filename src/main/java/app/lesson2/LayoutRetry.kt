/*
 * Sets up the stars once the game view has been laid out, for a START that came before layout.
 * Runs once: it removes itself on the first layout pass.
 */
package app.lesson2

import android.view.View

class LayoutRetry(private val fragment: LessonFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        fragment.setupStarLayout()
        fragment.setupStarTrackers()
    }
}
