/*
 * Wraps one REST call in a cold flow: the call runs when the flow is collected and its result is
 * emitted. HTTP failures reach the collector unchanged.
 */
package app.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> apiCall(block: suspend () -> T): Flow<T> = flow { emit(block()) }
