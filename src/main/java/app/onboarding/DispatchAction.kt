/*
 * Packs several unrelated zero-argument callbacks into one function type. On each invoke, target
 * is cast to the type that kind expects and exactly one branch runs. A target that does not match
 * its kind therefore fails with a ClassCastException when the callback is invoked, not when it is
 * built.
 */
package app.onboarding

import app.forum.viewmodel.ForumViewModel
import app.playground2.PlaygroundViewModel
import com.lorsaria.amped.audioengine.AudioCommand

/** Zero-argument action whose behaviour on [target] is selected by [kind]. */
class DispatchAction(
    val target: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 and 3 act only for their side effects and return Unit. Kind 1 lists the set's
        // elements in a message, so a set of 1 and 2 gives a message ending in "1, 2". Any kind
        // other than 0 to 4, negative ones included, falls through to the clamped-fraction branch.
        return when (kind) {
            0 -> {
                (target as JourneyStep).invoke(null)
                Unit
            }
            1 -> "This collections cannot be empty! input types: " + (target as LinkedHashSet<*>).joinToString()
            2 -> (target as ForumViewModel).enabledState.value as Boolean
            3 -> {
                (target as e0.m_2).f = false
                Unit
            }
            4 -> (target as PlaygroundViewModel).audioEngine.send(AudioCommand.Request.STATUS).result()
            else -> {
                // Position of the current value inside the range, clamped to [0, 1].
                val state = target as x0.t_2
                val start = state.d().d(state.g.value)
                val range = state.d().d(state.i.value) - start
                val abs = Math.abs(range)
                val naN = abs.isNaN()
                var fraction = 1.0f
                // If the span is NaN or at most 1e-06 wide, the fraction stays at 1. Otherwise,
                // with start 10, end 20 and state.e() equal to 15, position is 0.5. A position
                // below 1e-06 gives 0, and one above 0.999999 gives 1. The span is tested by its
                // absolute value, so a reversed range still divides by the signed range.
                if (!naN && abs > 1e-06f) {
                    val position = (state.e() - start) / range
                    if (position < 1e-06f) {
                        fraction = 0.0f
                    } else if (!(position > 0.999999f)) {
                        fraction = position
                    }
                }
                fraction
            }
        }
    }
}
