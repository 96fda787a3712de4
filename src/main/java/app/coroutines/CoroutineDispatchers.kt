/*
 * The dispatchers the app runs its work on: io for blocking disk and network calls, background
 * and shared for CPU work off the main thread.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
    val background: CoroutineDispatcher = Dispatchers.Default
    val shared: CoroutineDispatcher = Dispatchers.Default
}
