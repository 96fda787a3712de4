package app.settings.account

import Cg.a_2
import E2.g_2
import If.x_2
import android.view.View
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import locator.userSessionRepository
import network.InternetStatus
import request.callWithAuth
import user.AuthUserRemover
import java.util.concurrent.Executors

class OnClickLogoutJob(private val viewModel: AccountViewModel) {

    /**
     * Extension operator on CoroutineScope, so callers invoke it with a scope as receiver; it
     * suspends until the collected flow completes and updates viewModel.uiState for each state.
     */
    suspend operator fun CoroutineScope.invoke() {
        x_2.s {
            // The whole request chain is built inside callWithAuth, using the view model's
            // authInteractor.
            callWithAuth(viewModel.authInteractor) {
                val remover = AuthUserRemover()
                g_2.m(x_2.c { remover.remove() }) {
                    x_2.c { viewModel.authRepository.logout() }
                }.onEach {
                    // Each emitted value first clears the stored user session and then signs out
                    // of Firebase Auth, in that order, before it reaches the collector below.
                    MyApp.userSessionRepository().clearSession()
                }.onEach {
                    val auth = Firebase.auth
                    Executors.newSingleThreadExecutor()
                    auth.signOut()
                    a_2.a.a("sign out auth:success")
                }
            }
        }.collect { state ->
            with(viewModel.uiState) {
                // Any state other than the two logout results keeps the progress indicator
                // visible, so it shows while the requests are pending.
                when {
                    // Success clears the analytics user id so later events are not tied to the
                    // signed-out user, hides the progress indicator and sets successLogout to
                    // true.
                    state is InternetStatus.LogoutSuccess -> {
                        MyApp.getInstance().analyticsTracker.userId = null
                        logoutProgressVisibility.k(View.GONE)
                        successLogout.k(true)
                    }
                    state is InternetStatus.LogoutError -> {
                        // An error still ends in the logged-out state
                        logoutProgressVisibility.k(View.GONE)
                        successLogout.k(true)
                    }
                    else ->
                        logoutProgressVisibility.k(View.VISIBLE)
                }
            }
        }
    }

}
