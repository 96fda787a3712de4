/*
 * Merged lambda class; kind 2 is the dismiss action of LessonActivity's headphone screen
 * (DeferredValueSupplier kind 2): closing the screen runs the lesson's start checks again, so
 * headphones connected meanwhile let the lesson go on.
 */
package app.home.compose

import com.lorsaria.amped.gameview.LessonActivity

class ModuleLambda(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as LessonActivity).checkStartConditions()
    }
}
