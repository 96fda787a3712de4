/*
 * Exposes a one-shot error stream for upload screens and decides whether a logout error should be
 * reported.
 */
package app.audio.ui

import androidx.lifecycle.ViewModel
import app.flow.FlowTimeoutException
import app.livedata.SingleEventLiveData
import app.network.InternetStatus
import java.net.SocketTimeoutException

open class UploadViewModel : ViewModel() {
    val errors = SingleEventLiveData<Pair<Boolean, Throwable>>()

    companion object {
        @JvmStatic
        fun isReportable(errorEvent: InternetStatus.LogoutError): Boolean {
            // A cause that is a flow or socket timeout is not reported; every other cause, null
            // included, returns true.
            return when (errorEvent.cause) {
                is FlowTimeoutException, is SocketTimeoutException -> false
                else -> true
            }
        }
    }
}
