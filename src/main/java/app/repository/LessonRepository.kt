/*
 * The lesson flow's backend access: the paywall state of the current lesson and the lesson-use
 * call that free users make before a result is posted. The internet helper and the auth interactor
 * are kept for the callers that check connectivity or authorize calls.
 */
package app.repository

import app.auth.AuthInteractor
import lesson.flow.PaywallApi
import lesson.flow.PaywallInfo
import network.InternetHelper
import usecase.LessonRequest

class LessonRepository(
    val internetHelper: InternetHelper,
    val authInteractor: AuthInteractor,
    private val paywallApi: PaywallApi,
) {
    /**
     * Marks a lesson as used by a free user.
     */
    inner class LessonUseCase {
        suspend fun execute(request: LessonRequest): Any? = paywallApi.useLesson(request)
    }

    val lessonUseCase = LessonUseCase()

    suspend fun getPaywallInfo(): PaywallInfo = paywallApi.getPaywallInfo()
}
