/*
 * Works as a coroutine body that waits half a second and then dismisses the dialog.
 */
package app.home.lessons

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Represents a coroutine that dismisses the current dialog after a delay.
 * The class waits 500 ms and then dismisses the dialog.
 * 
 */
class DismissDialogCoroutine(
    private val fragment: LevelStartDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends without blocking the thread; if the scope is cancelled during the wait,
        // dismiss is never reached.
        delay(500)
        fragment.dismiss()
    }
}
