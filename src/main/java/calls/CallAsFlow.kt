/*
 * Runs one suspend call when the returned flow is collected and emits its result.
 */
package calls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> callAsFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }
