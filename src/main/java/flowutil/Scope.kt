/*
 * The chain a screen runs for one user action, as a flow built when it is collected: a failure
 * thrown while the chain runs ends it with InternetStatus.LogoutError instead of reaching the
 * screen's scope.
 */
package flowutil

import app.network.InternetStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun scope(chain: () -> Flow<InternetStatus>): Flow<InternetStatus> =
    flow { emitAll(chain()) }.catch { emit(InternetStatus.LogoutError(it)) }
