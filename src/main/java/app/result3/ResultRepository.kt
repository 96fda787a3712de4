/*
 * Posts a lesson event through postLessonEvt inside HttpErrorFlows.handleHttpFlow with the auth
 * interactor. Failures then pass to UpdateLessonEventLogger, and the flow is re-collected when
 * UpdateLessonEventErrorHandler accepts the error.
 */
package app.result3

import app.auth.AuthInteractor
import app.domain.user.UserRepository
import app.flow.HttpErrorFlows
import app.lesson.models.LessonEventRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry

class ResultRepository(
    private val resultSource: UserRepository,
    private val authInteractor: AuthInteractor
)  {

    fun updateLessonEventResult(
        lessonId: String,
        req: LessonEventRequest,
        isPostInstructions: Boolean
    ): Flow<Any?> {
        val block: suspend () -> Flow<Any?> = {
            resultSource.postLessonEvt(
                lessonId = lessonId,
                req = req,
                isPostInstructions = isPostInstructions
            )
        }

        return HttpErrorFlows.handleHttpFlow(authInteractor, block)
            .onEach(UpdateLessonEventLogger(2, null) as suspend (Any?) -> Unit)
            .retry(retries = 2, predicate = UpdateLessonEventErrorHandler(2, null) as suspend (Throwable) -> Boolean)
    }


}
