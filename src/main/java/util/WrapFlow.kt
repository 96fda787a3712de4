/*
 * Moves an API flow's work onto the IO dispatcher; values pass through unchanged.
 */
package util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

fun <T> wrapFlow(flow: Flow<T>): Flow<T> = flow.flowOn(Dispatchers.IO)
