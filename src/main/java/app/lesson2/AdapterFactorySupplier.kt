/*
 * Builds a new ChordEventRenderer on each call from the fragment's lessonActivityData and the
 * current lazyConfig value.
 */
package app.lesson2

import app.lesson.chord.ChordEventRenderer

class AdapterFactorySupplier(private val fragment: LessonFragment) : () -> ChordEventRenderer {
    override fun invoke(): ChordEventRenderer {
        return ChordEventRenderer(fragment.lessonActivityData, fragment.lazyConfig.value)
    }
}
