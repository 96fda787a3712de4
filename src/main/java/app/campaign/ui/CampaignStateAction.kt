/*
 * Turns a type code and a shared state into a no-argument function that either resets that state
 * or forwards its value.
 */
package app.campaign.ui

import androidx.compose.runtime.MutableState

/**
 * Action selected by [type]: 0 clears the stored flag, any other value wraps the stored callback.
 */
class CampaignStateAction(
    val type: Int,
    val state: MutableState<Any?>
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                state.value = false
                Unit
            }
            else -> {
                // The cast fails unless the state holds a one-argument function.
                val current = state.value as Function1<*, *>
                m0.k_2(current)
            }
        }
    }
}
