/*
 * Callable suspend wrapper that suspends until LessonLoader.loadLesson returns.
 */
package viewmodels

import app.home.ui2.LessonLoader

class ResumeSessionCoroutine(private val sessionManager: LessonLoader) {
    suspend operator fun invoke() {
        sessionManager.loadLesson()
    }
}
