/*
 * Runs a request flow with the user's authorization: an HTTP failure gets one recovery through
 * the AuthInteractor before the request is tried again (see HttpErrorFlows.handleHttpFlow).
 */
package app.request

import app.auth.AuthInteractor
import app.flow.HttpErrorFlows
import kotlinx.coroutines.flow.Flow

fun <T> withAuth(authInteractor: AuthInteractor, block: suspend () -> Flow<T>): Flow<T> =
    HttpErrorFlows.handleHttpFlow(authInteractor, block)
