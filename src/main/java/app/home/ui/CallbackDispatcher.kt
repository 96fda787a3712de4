/*
 * Routes one-argument callbacks through a single class, where kind decides how target is cast and
 * what is done with p1. Every cast is unchecked, so a wrong target or argument type throws
 * ClassCastException when the callback is invoked, not when the object is built.
 */
package app.home.ui

import app.audio.AudioControls
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.gameview.LessonActivity
import app.ui.sections.VeldeViaUiModel
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import java.util.ArrayList

class CallbackDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any? {

    /**
     * Selects kind 1, a pass-through that runs callback and then returns its argument.
     */
    constructor(callback: (Any?) -> Any?) : this(callback, 1)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                (target as (Any?) -> Any?).invoke(p1)
                // Returns the argument itself, not the callback's result.
                p1
            }
            // Returns the id of the VeldeViaUiModel at index p1 in the list; an index outside
            // the list throws IndexOutOfBoundsException.
            0 -> {
                ((target as ArrayList<*>)[(p1 as Number).toInt()] as VeldeViaUiModel).id
            }
            3 -> {
                // Acts only when p1 is true. It first sets the lesson data's speaker-mode flag and
                // switches the SetOperationalMode command on the engine, and only then calls
                // checkStartConditions; false just returns Unit.
                if (p1 as Boolean) {
                    val it = target as LessonActivity
                    it.lessonData.isSpeakerModeRequested = true
                    val engine = it.audioViewModel.getAudioEngine()
                    engine.applyCommand(AudioCommand.SetOperationalMode, true)
                    it.checkStartConditions()
                }
                Unit
            }
            4 -> {
                // target maps the measured width to an x offset and y stays 0, so a function that
                // halves its input turns a width of 100 into IntOffset(50, 0).
                val size = p1 as IntSize
                val x = (target as (Int) -> Int).invoke(size.width)
                IntOffset(x, 0)
            }
            // Overwrites the Ref holder's element with p1, replacing any earlier value.
            5 -> {
                (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = p1
                Unit
            }


            else -> {
                // Any kind not listed treats target as AudioControls and p1 as a number. For
                // example, 0.75 is set as the engine level as 0.75f and an Int 1 as 1.0f, always
                // with true as the second argument.
                val it = (p1 as Number).toFloat()
                (target as AudioControls).audioEngine.setLevel(it, true)
                Unit
            }
        }
    }
}
