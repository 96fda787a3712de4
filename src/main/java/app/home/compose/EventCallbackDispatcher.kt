/*
 * Dispatches one callback value according to kind, casting target and value for each branch.
 * Branches that only assign state return Unit.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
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
        1 -> {
            val media = target as R1.E_2
            media.show()
            R1.a_2(media)
        }
        2 -> {
            val fieldValue = value as F1.H_2
            (target as MutableState<F1.H_2>).value = fieldValue
        }
        3 -> {
            // A null desiredAudioConfig makes this a no-op, and a null modeId is stored as it is.
            val modeId = value as Int?
            (target as PlaygroundViewModel).desiredAudioConfig?.performanceModeId = modeId
        }
        else -> {
            // The !! throws NullPointerException on a null value, but only when loadingView.d() is
            // 0, because && short-circuits before reaching it otherwise.
            val loadedFired = value as Boolean?
            val viewState = (target as LoginOnboardViewModel).viewState
            val loadingVideoMutableStateFlow = viewState.loadingVideo
            loadingVideoMutableStateFlow.k(viewState.loadingView.d() == 0 && loadedFired!!)
        }
    }
}
