/*
 * Runs a suspending request as a one-shot flow: its result is emitted as InternetStatus.Success,
 * a failure as InternetStatus.LogoutError.
 */
package flows

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import status.InternetStatus

fun <T> flowFromSuspend(request: suspend () -> T): Flow<InternetStatus<T>> = flow {
    val status = try {
        InternetStatus.Success(request())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        InternetStatus.LogoutError(e)
    }
    emit(status)
}
