/*
 * Wraps one forum API call in a flow: the call runs when the flow is collected and its response
 * is the single value emitted.
 */
package calls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> wrapApiCall(block: suspend () -> T): Flow<T> = flow { emit(block()) }
