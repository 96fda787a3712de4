/*
 * Refreshes the user's app data session through the shared HTTP error-flow handling. Success is
 * logged, and an upstream failure is wrapped and logged as an error instead of being rethrown to
 * the caller.
 */
package app.home.ui2

import app.flow.HttpErrorFlows
import kotlinx.coroutines.flow.catch
import logging.Logger
import app.splash2.UpdateUserAppDataSession

suspend fun HomeViewModel.refreshUserAppData() {
    HttpErrorFlows.handleHttpFlow(updateSessionInteractor.authInteractor,
        UpdateUserAppDataSession(updateSessionInteractor)::update
    )
        .catch { t ->
            val e =
                IllegalStateException("updateUserAppDataSession failed: ${t.message}")
            Logger.error("setHandleCrashToCrashlytics: $e")
        }.collect { appdata ->
            Logger.log("UserAppData updated")
        }
}
