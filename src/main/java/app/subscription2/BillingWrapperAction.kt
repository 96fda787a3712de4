/*
 * One callback class whose kind selects the behaviour. Kind 0 starts a purchase on the wrapper.
 * Any other value selects the pager's current page as the tuner's tuning and then runs the stop
 * action.
 */
package app.subscription2

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import app.tuner.StopTunerAction
import androidx.compose.foundation.pager.PagerState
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
                (target as BillingWrapper).launchPurchase(argument as Activity, extra as BillingFlowParams)
            }
            else -> {
                (target as TunerViewModel).selectOption((argument as PagerState).currentPage)
                (extra as StopTunerAction).invoke()
            }
        }
    }
}
