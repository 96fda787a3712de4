/*
 * Consumes nothing: each Main-pass event is awaited and dropped, and the endless loop ends only
 * when the pointer-input coroutine is cancelled.
 */
package app.home.ui2

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// Keeps awaiting pointer events in the main pass for as long as the pointer input stays active.
val homeTopBarPointerHandler: suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
