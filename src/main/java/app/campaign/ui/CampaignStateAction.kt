/*
 * Turns a type code and a shared state into a no-argument function that resets that state.
 */
package app.campaign.ui

import androidx.compose.runtime.MutableState

/**
 * Action selected by [type]: 0 clears the stored flag. (The merged class's other branch wrapped a
 * stored callback for a library; the library keeps its own.)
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
            else -> Unit
        }
    }
}
