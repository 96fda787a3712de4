/*
 * Selects one of several one-argument callbacks by kind: adding a favourite, filling a lazy list
 * with placeholder tiles, recording a measured height, or moving a lesson's start time from a
 * fraction. The target's type must match the kind, or invoke throws a ClassCastException.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import app.lesson2.LessonFragment
import kotlin.math.max
import kotlin.math.min

class StateLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when(kind) {
            0 -> { (target as HomeViewModel).addFavorite(p1 as String); Unit }
            // Kind 1 filled a lazy list through LazyItemContent and ComposableWrapper, which take the
            // Composer by hand (out of the build).
            // Stores the laid-out height in pixels, so every layout pass refreshes the state.
            2 -> { val b = target as MutableState<Int>; b.value = (p1 as LayoutCoordinates).size.height; Unit }
            else -> {
                val p = p1 as Float
                val f = target as LessonFragment
                // seekTime scales the waveform progress value by the fraction p.
                val seekTime = f.getPracticeViewModel().waveFormProgressListener.safeGet() * p
                val startTime = f.getLessonSettingsViewModel().getMinScaledLevel()
                val endTime = f.getLessonSettingsViewModel().getMaxScaledLevel()
                // Offsets from startTrackTime and clamps into the backing track range; for
                // example, start 10, end 40, startTrackTime 12 and seekTime 35 give 47, which is
                // clamped to 40.
                val clamped = max(startTime, min(endTime, f.startTrackTime + seekTime))
                val settings = f.getLessonSettingsViewModel()
                settings.startTimeState.value = settings.roundTime(clamped).toFloat()
                Unit
            }
            // The last kind was Compose's own lazy-layout lambda, which the library provides.
        }
}
