/*
 * Dispatches one callback value according to kind, casting target and value for each branch.
 * Branches that only assign state return Unit.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.playground2.PlaygroundViewModel
import onboard.login.LoginOnboardViewModel

class EventCallbackDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val uri = value as Uri
            (target as (Uri) -> Unit)(uri)
        }
        2 -> {
            val fieldValue = value as TextFieldValue
            (target as MutableState<TextFieldValue>).value = fieldValue
        }
        3 -> {
            // A null desiredAudioConfig makes this a no-op, and a null modeId is stored as it is.
            val modeId = value as Int?
            (target as PlaygroundViewModel).desiredAudioConfig?.performanceModeId = modeId
        }
        else -> {
            // The !! throws NullPointerException on a null value, but only when loadingView.value is
            // 0, because && short-circuits before reaching it otherwise.
            val loadedFired = value as Boolean?
            val viewState = (target as LoginOnboardViewModel).viewState
            val loadingVideoMutableStateFlow = viewState.loadingVideo
            loadingVideoMutableStateFlow.setValue(viewState.loadingView.value == 0 && loadedFired!!)
        }
    }
}
