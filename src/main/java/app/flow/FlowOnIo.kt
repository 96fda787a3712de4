/*
 * Runs a flow's upstream work on the IO dispatcher.
 */
package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

fun <T> Flow<T>.flowOnIo(): Flow<T> = flowOn(Dispatchers.IO)
