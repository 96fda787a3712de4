/*
 * Maps each animation frame to a section by wrapping the animated Int by the section count. For
 * example, with 4 sections a value of 6 selects section 2. A section count of zero makes the
 * modulo throw.
 */
package app.lesson2

import android.animation.ValueAnimator

/**
 * updates the section index while the animation runs
 */
class PageIndexAnimListener(private val fragment: LessonFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val pageIndex = animation.animatedValue as Int
        fragment.setSectionIndex(
            pageIndex % fragment.gameViewModel.sectionCount()
        )
    }
}
