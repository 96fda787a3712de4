/*
 * Marks a request flow as one that carries the server's response object; the values pass through
 * unchanged, so collectors read the response's own success flag.
 */
package util

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.toResponseFlow(): Flow<T> = this
