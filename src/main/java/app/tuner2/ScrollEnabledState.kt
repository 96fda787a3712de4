/*
 * Whether the tuner's string pager accepts swipes, as Compose state the pager reads.
 */
package app.tuner2

import androidx.compose.runtime.mutableStateOf

class ScrollEnabledState {
    val enabled = mutableStateOf(true)

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}
