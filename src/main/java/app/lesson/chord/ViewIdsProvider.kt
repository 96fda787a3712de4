/*
 * Depending on kind, either starts a save of unsaved lesson progress or builds a map from index to
 * View out of a view binding. The constructor arguments are untyped, so invoke casts source and
 * target to the types that each branch expects. A mismatched pairing fails with ClassCastException
 * when invoke runs, not when the object is built. Both branches return their own value: a Boolean
 * when kind is non-zero, and a map when kind is zero.
 */
package app.lesson.chord

import android.view.View
import androidx.viewbinding.ViewBinding
import app.lesson2.LessonProgressStore
import app.lesson2.SaveProgressAction
import app.lesson2.shouldSave
import app.ui.binding.PlayerControlsBinding3
import app.ui.binding.ScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewIdsProvider(
    private val kind: Int,
    private val source: Any,
    private val target: Any,
) : () -> Any? {
    override fun invoke(): Any? =
        if (kind != 0) {
            val p = target as CoroutineScope
            val store = source as LessonProgressStore
            // Returns true only when a save was launched; launch returns at once and does not wait
            // for the save to finish.
            if (store.shouldSave()) {
                p.launch(block = SaveProgressAction(store, null))
                true
            } else {
                false
            }
        } else {
            val binding = target as ViewBinding
            when (source as ChordBindings) {
                // SCREEN is the tab preview (PlayerControlsBinding3), PLAYER the lesson (ScreenBinding),
                // as NotationRenderer reads them.
                ChordBindings.SCREEN -> {
                    val b = binding as PlayerControlsBinding3
                    mapOf<Int, View>(
                        0 to b.frameFour,
                        1 to b.frameOne,
                        2 to b.frameThree,
                        3 to b.frameSix,
                        4 to b.frameTwo,
                        5 to b.frameFive,
                    )
                }
                ChordBindings.PLAYER -> {
                    val b = binding as ScreenBinding
                    mapOf<Int, View>(
                        0 to b.captionFrame,
                        1 to b.contentFrame,
                        2 to b.badgeFrame,
                        3 to b.actionContainer,
                        4 to b.animationFrame,
                        5 to b.actionFrame,
                    )
                }
            }
        }
}
