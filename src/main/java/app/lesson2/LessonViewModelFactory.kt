/*
 * Builds a ChordEventRenderer from the owner's current lesson activity data and null each time it
 * is invoked.
 */
package app.lesson2

import app.lesson.chord.ChordEventRenderer

class LessonViewModelFactory(private val owner: ViewTabFragment) : Function0<ChordEventRenderer> {
    override fun invoke(): ChordEventRenderer = ChordEventRenderer(owner.lessonActivityData, null)
}
