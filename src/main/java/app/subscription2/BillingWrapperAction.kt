/*
 * One callback class whose kind selects the behaviour. Kind 0 starts a purchase on the wrapper.
 * Any other value copies the lesson store's current progress into the tuner's selected string and
 * then runs the stop action.
 */
package app.subscription2

import android.app.Activity
import app.tuner.StopTunerAction
import app.progress.LessonProgressStore
import app.tuner2.TunerViewModel

/**
 * Runs one of two actions, chosen by [kind].
 */
class BillingWrapperAction(
    private val target: Any,
    private val argument: Any,
    private val extra: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The casts assume that target, argument and extra match the kind. If they do not, a
        // ClassCastException is thrown.
        when (kind) {
            0 -> {
                (target as BillingWrapper).launchPurchase(argument as Activity, extra as s5.e_2)
            }
            else -> {
                (target as TunerViewModel).selectedString.value = (argument as LessonProgressStore).currentProgress()
                (extra as StopTunerAction).invoke()
            }
        }
    }
}
