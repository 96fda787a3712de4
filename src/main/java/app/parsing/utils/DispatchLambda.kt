/*
 * Holds one payload and one integer kind. invoke casts the payload to the type that kind expects
 * and returns that branch's result, which is a value, Unit or null.
 */
package app.parsing.utils

import paywall.PaywallViewModel
import app.billing.SubscriptionDataModel
import com.lorsaria.amped.gamemodels.datamodel.Note
import kotlin.jvm.internal.Lambda

/**
 * Runs one of several small actions on [payload], selected by [kind].
 */
class DispatchLambda(val payload: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Uses kind 4, so invoke calls onDispose and returns Unit.
     */
    constructor(onDispose: () -> Unit) : this(onDispose, 4)

    override fun invoke(): Any? {
        // The payload's runtime type must match what its kind casts to, otherwise invoke throws
        // ClassCastException.
        return when (this.kind) {
            1 -> {
                val note = payload as Note
                // A flag note whose pitch bend neither starts at zero nor ends bent returns its start plus
                // the last bend point's offset. For example, a start of 1000 and a last offset of
                // 250 give 1250.
                if (note.isFlag() && !note.pitchBend.startsAtZero && !note.pitchBend.hasTrailingBend()) {
                    note.startTimeMs + note.pitchBend.points.last().timeMs
                } else {
                    note.startTimeMs
                }
            }

            3 -> {
                (payload as Function0<*>).invoke()
                Unit
            }

            4 -> {
                (payload as Function0<*>).invoke()
                Unit
            }

            7 -> {
                val value = (payload as androidx.compose.runtime.MutableState<*>).value as Float?
                if (value != null) {
                    // Adds 80 and never goes below 5. For example, -70 gives 10 and -90 gives 5.
                    maxOf(value + 80.0f, 5.0f)
                } else {
                    5.0f
                }
            }

            else -> {
                // Returns true only when a subscription is selected and it is a free trial.
                val it = (payload as PaywallViewModel).userSubscription.value as SubscriptionDataModel?
                if (it != null) {
                    it.isFreeTrial
                } else {
                    false
                }
            }
        }
    }
}
