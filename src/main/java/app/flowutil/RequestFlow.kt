/*
 * Runs a request as a one-shot flow: its result is emitted as InternetStatus.Connected, a failure
 * as InternetStatus.LogoutError.
 */
package app.flowutil

import app.network.InternetStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.CancellationException

fun <T> requestFlow(request: suspend () -> T): Flow<InternetStatus> = flow {
    val status = try {
        InternetStatus.Connected(request())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        InternetStatus.LogoutError(e)
    }
    emit(status)
}

/**
 * Collects the flow that [request] builds; each value is emitted as Connected, and a failure ends
 * the flow with one LogoutError.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> requestFlatFlow(request: suspend () -> Flow<T>): Flow<InternetStatus> =
    flow { emit(request()) }
        .flatMapConcat { it }
        .map<T, InternetStatus> { InternetStatus.Connected(it) }
        .catch { emit(InternetStatus.LogoutError(it)) }
