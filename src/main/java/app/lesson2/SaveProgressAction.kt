/*
 * Moves the progress pager on to its next page with the pager's scroll animation.
 */
package app.lesson2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SaveProgressAction(
    private val store: LessonProgressStore,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.animateScrollToPage(store.currentPage + 1)
    }
}
