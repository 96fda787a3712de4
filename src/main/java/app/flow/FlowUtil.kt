/*
 * Wraps a suspending call in a cold Flow. On an HTTP error it collects the recovery flow from
 * recoverWithAuth and reruns the call once for each value that flow emits. Results go downstream
 * in order.
 */
package app.flow

import app.auth.AuthInteractor
import app.flow.HttpErrorFlows.recoverWithAuth
import app.flow.HttpErrorFlows.rethrowMapped
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Emits the result of [block]. On an [HttpException] the recovery flow from
 * [recoverWithAuth] is collected and [block] runs again for each of its values;
 * an [HttpException] raised during recovery is handed to [rethrowMapped].
 */
fun <T> httpFlow(block: suspend () -> T, authInteractor: AuthInteractor): Flow<T> = flow {
    try {
        emit(block())
    } catch (e: HttpException) {
        try {
            // attempt auth recovery once
            val recovered = recoverWithAuth(e, authInteractor)
            // flatMapConcat runs block one call at a time, so a recovery flow that emits two
            // values makes two calls. Exceptions other than HttpException, from block or from
            // recovery, pass through uncaught.
            recovered
                .flatMapConcat { suspend { block() }.asFlow() }
                .collect { emit(it) }
        } catch (inner: HttpException) {
            rethrowMapped(inner)
        }
    }
}
