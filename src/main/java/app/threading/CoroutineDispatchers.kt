/*
 * The dispatcher background work of view models runs on: the IO pool.
 */
package app.threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO
}
