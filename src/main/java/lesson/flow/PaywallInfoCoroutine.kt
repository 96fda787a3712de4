/*
 * For each internet status the lesson flow receives, asks the backend for the lesson's paywall
 * state and emits it once.
 */
package lesson.flow

import app.repository.LessonRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PaywallInfoCoroutine<T>(
    private val repository: LessonRepository,
    completion: Continuation<*>?,
) : suspend (T) -> Flow<PaywallInfo?> {
    override suspend fun invoke(status: T): Flow<PaywallInfo?> = flow {
        emit(repository.getPaywallInfo())
    }
}
