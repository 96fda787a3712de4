/*
 * Refreshes the stored session and user data, then either logs the user in or reports the failure.
 * Inside requestFlatFlow, UserSessionProducer chains four stages: the auth data flow, which
 * writes each value into the session manager, then the user record (UpdateUserSessionAction:
 * role, subscription, QA flag, gifts, email), then the user profile fetch, then the settings
 * stream. flatMapConcat collects each inner flow to completion before it takes the next upstream
 * value. UserSessionResultHandler receives the resulting InternetStatus values through
 * collectLatest in run.
 */
package app.splash2

import androidx.lifecycle.viewModelScope
import app.flow.NetworkError
import app.flowutil.requestFlatFlow
import app.model.UserAppDataModel
import app.network.InternetStatus
import app.session.setLogin
import app.telemetry.AnalyticsTracker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import java.net.SocketTimeoutException

class UserSessionUpdate(private val viewModel: SplashViewModel) {

    class UserSessionProducer(private val viewModel: SplashViewModel) {
        @OptIn(ExperimentalCoroutinesApi::class)
        fun produce(): Flow<InternetStatus> {
            return requestFlatFlow {
                val interactor = viewModel.updateSessionInteractor
                val executeUpdateSession = ExecuteUpdateSession(interactor)
                interactor.authRepository.getAuthData()
                    .onEach(executeUpdateSession::executeUpdateSession)
                    .flatMapConcat { interactor.updateUserSession() }
                    .flatMapConcat { FetchUserProfile(interactor).fetch() }
                    .flatMapConcat { UpdateUserAppDataSession(interactor).update() }
            }
        }
    }

    class UserSessionResultHandler(private val viewModel: SplashViewModel) : FlowCollector<InternetStatus> {
        override suspend fun emit(value: InternetStatus) {
            when (value) {
                is InternetStatus.Connected -> {
                    // A Connected status here must carry a UserAppDataModel, because any other
                    // type throws ClassCastException at this cast.
                    AnalyticsTracker.trackLaunchApp(value.type as UserAppDataModel)
                    setLogin(
                        viewModel.viewModelScope,
                        viewModel.appSupplier.value,
                        viewModel.lazyHelper.value,
                        viewModel.homeCallback(),
                        viewModel.fetchErrorHandler(),
                    )
                }
                is InternetStatus.LogoutError -> {
                    // Network and timeout failures are surfaced through errors, and every other
                    // failure falls through to the next route.
                    if (value.type is NetworkError || value.type is SocketTimeoutException) {
                        // In this branch the first element of the Pair always evaluates to true.
                        viewModel.errors.setValue(Pair(value.type is NetworkError || value.type is SocketTimeoutException, value.type))
                    } else {
                        viewModel.intentLiveData.postValue(IntentRoute.next())
                    }
                }
                // Idle and Loading carry no outcome yet.
                else -> Unit
            }
        }
    }

    suspend fun run() {
        val producer = UserSessionProducer(viewModel)
        val handler = UserSessionResultHandler(viewModel)

        producer.produce().collectLatest { handler.emit(it) }
    }
}
