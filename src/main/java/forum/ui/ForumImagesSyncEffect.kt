/*
 * Suspends in the main pointer pass, waiting for every event without consuming it, until the
 * calling coroutine is cancelled.
 */
package forum.ui

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.forumImagesSyncEffect() {
    awaitPointerEventScope {
        // Keeps receiving pointer events for as long as the scope is active
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
