/*
 * Checks connectivity for the splash screen and passes the outcome to SplashViewModel. run builds
 * a producer that calls internetHelper.isInternetAvailable inside requestFlow, and a handler that
 * receives each InternetStatus through collectLatest, so a newer status cancels unfinished
 * handling of an older one. A LogoutError is recorded to Crashlytics and published through
 * viewModel.errors. Connected launches checkUserSession in viewModelScope, so collectLatest cannot
 * cancel that check when it moves on.
 */
package app.splash2

import androidx.lifecycle.viewModelScope
import app.flow.NetworkError
import app.flowutil.requestFlow
import logging.Logger
import app.network.InternetStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException

class InternetAvailableCheck(private val viewModel: SplashViewModel) {

    class InternetCheckProducer(private val viewModel: SplashViewModel) {
        suspend fun produce() = viewModel.internetHelper.isInternetAvailable()
    }

    class InternetCheckResultHandler(private val viewModel: SplashViewModel) : FlowCollector<InternetStatus> {
        override suspend fun emit(value: InternetStatus) {
            when (value) {
                is InternetStatus.LogoutError -> {
                    // Reports a generic network error to Crashlytics, not the actual cause
                    val error = NetworkError
                    Logger.error("setHandleCrashToCrashlytics: $error")
                    FirebaseCrashlytics.getInstance().recordException(error)
                    // The first element of the Pair is true only when the cause is a NetworkError
                    // or SocketTimeoutException, and the second element carries the cause itself.
                    viewModel.errors.setValue(Pair(value.type is NetworkError || value.type is SocketTimeoutException, value.type))
                }
                is InternetStatus.Connected -> {
                    viewModel.viewModelScope.launch { viewModel.checkUserSession() }
                }
                // Idle and Loading carry no outcome yet.
                else -> Unit
            }
        }
    }

    suspend fun run() {
        val producer = InternetCheckProducer(viewModel)
        val handler = InternetCheckResultHandler(viewModel)

        requestFlow { producer.produce() }.collectLatest { handler.emit(it) }
    }
}
