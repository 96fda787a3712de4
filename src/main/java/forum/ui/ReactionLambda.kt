package forum.ui

import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.ReactionType
import forum.ui2.ForumPostsAndCommentsUIModel
import androidx.compose.runtime.MutableState
import kotlin.math.abs
import model.ForumState

/**
 * Builds the like toggle callback for a post.
 */
private fun _reaction(
    viewModel: ForumViewModel,
    targetPost: MutableState<ForumPostsAndCommentsUIModel?>?,
    postId: String?
): (Boolean) -> Unit = { newState: Boolean ->
    viewModel.setReaction(
        if (postId != null) postId else targetPost!!.value!!.id,
        newState,
        ReactionType.LIKE
    )
}

/*
 * Bundles three callbacks selected by kind. Kinds 0 and 1 switch a ForumState holder to ITEM and
 * raise a Boolean flag, while any other kind takes a new slider value, snaps it to ticks and
 * reports a changed range. Kinds 0 and 1 return Unit; the slider path returns true or false.
 */
class ReactionLambda(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (target as E0.r0_2<ForumState>).value = ForumState.ITEM
                // Kind 0 sets the flag through updateFlag, while kind 1 below assigns the holder's
                // value directly.
                updateFlag(argument as E0.r0_2<Boolean>, true)
                return Unit
            }
            1 -> {
                (target as E0.r0_2<ForumState>).value = ForumState.ITEM
                (argument as E0.r0_2<Boolean>).value = true
                return Unit
            }
            else -> {
                // value must be a Number; this path casts target to Ie.d_2, reading its a and b,
                // and argument to B0.g1_2.
                val newValue = (value as Number).toFloat()
                val range = target as Ie.d_2
                val start = range.a
                val end = range.b
                var snapped = Ie.j_2.s(newValue, start, end)
                val sliderState = argument as B0.g1_2
                // Snap the value to the closest tick when the slider has steps
                if (sliderState.c() > 0) {
                    // Ticks run from 0 to c()+1 inclusive; with c() = 3 the fractions tested
                    // between start and end are 0, 0.25, 0.5, 0.75 and 1.
                    val lastTick = sliderState.c() + 1
                    if (lastTick >= 0) {
                        var minDistance = snapped
                        var closest = minDistance
                        var tick = 0
                        while (true) {
                            val tickValue = P1.a_2.q(start, end, tick.toFloat() / (sliderState.c() + 1))
                            val distance = tickValue - snapped
                            // The comparison uses <=, so when two ticks are equally distant the
                            // later tick wins.
                            if (abs(distance) <= minDistance) {
                                minDistance = abs(distance)
                                closest = tickValue
                            }
                            if (tick == lastTick) {
                                snapped = closest
                                break
                            }
                            tick++
                        }
                    }
                }
                val valueState = sliderState.e
                // Returns false without touching the range when the snapped value equals the
                // current valueState.l().
                if (snapped == valueState.l()) {
                    return false
                }
                val otherState = sliderState.d
                // Both ranges pair otherState.l() with a value, so only a range that actually
                // differs is reported.
                val newRange = B0.D1_2.d(otherState.l(), snapped)
                val oldRange = B0.D1_2.d(otherState.l(), valueState.l())
                if (newRange != oldRange) {
                    val onValueChange = sliderState.f
                    // A non-null f receives the new range wrapped in B0.K1_2; otherwise its two
                    // halves are written back through h and g.
                    if (onValueChange != null) {
                        onValueChange.invoke(B0.K1_2(newRange))
                    } else {
                        sliderState.h(B0.K1_2.b(newRange))
                        sliderState.g(B0.K1_2.a(newRange))
                    }
                }
                // b is invoked after every accepted value, even when the range comparison found no
                // difference.
                sliderState.b?.invoke()
                return true
            }
        }
    }
}
