/*
 * Moves an HTTP flow's work onto the IO dispatcher before its result is handled.
 */
package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

fun <T> Flow<T>.asFlowResult(): Flow<T> = flowOn(Dispatchers.IO)
