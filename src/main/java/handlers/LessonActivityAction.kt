/*
 * Merged lambda class; kind 3 is the back key on LessonActivity's headphone screen
 * (DeferredValueSupplier kind 2): the back press goes to the activity's own back handling, which
 * leaves the lesson.
 */
package handlers

import com.lorsaria.amped.gameview.LessonActivity

class LessonActivityAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as LessonActivity).onBackPressed()
    }
}
