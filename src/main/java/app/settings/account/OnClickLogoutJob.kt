/*
 * Logs the user out: removes the stored auth user, logs out at the backend (through the auth
 * retry of HttpErrorFlows.handleHttpFlow), clears the user session and signs out of Firebase Auth.
 * While it runs the logout progress shows; success or failure both end in the logged-out state.
 */
package app.settings.account

import android.view.View
import app.auth2.AuthPreferences
import app.auth2.ClearAuthDataContinuation
import app.flow.HttpErrorFlows
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.lorsaria.amped.core.MyApp
import flows.flowFromSuspend
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.Logger
import status.InternetStatus

class OnClickLogoutJob(private val viewModel: AccountViewModel) {

    /**
     * Suspends until the logout has finished and updates viewModel.uiState for each state.
     */
    suspend operator fun invoke() {
        flowFromSuspend {
            // The whole request chain runs inside handleHttpFlow, with the view model's
            // authInteractor.
            HttpErrorFlows.handleHttpFlow(viewModel.authInteractor) {
                flow {
                    // The auth user goes first, then the backend logout (DELETE /v1/auth).
                    ClearAuthDataContinuation(AuthPreferences())()
                    emit(viewModel.authRepository.fetchFirebaseAuth())
                }
            }.onEach {
                // Each emitted value first clears the stored user session and then signs out of
                // Firebase Auth, in that order.
                MyApp.userSessionRepository().clearSession()
            }.onEach {
                Firebase.auth.signOut()
                Logger.log("sign out auth:success")
            }.collect()
        }.onStart {
            // The progress indicator shows while the requests are pending.
            viewModel.uiState.logoutProgressVisibility.value = View.VISIBLE
        }.collect { state ->
            with(viewModel.uiState) {
                when (state) {
                    // Success clears the analytics user id so later events are not tied to the
                    // signed-out user.
                    is InternetStatus.Success -> {
                        FirebaseAnalytics.getInstance(MyApp.getInstance()).setUserId(null)
                        logoutProgressVisibility.value = View.GONE
                        successLogout.setValue(true)
                    }
                    // An error still ends in the logged-out state.
                    is InternetStatus.LogoutError -> {
                        logoutProgressVisibility.value = View.GONE
                        successLogout.setValue(true)
                    }
                }
            }
        }
    }
}
