/*
 * A flow that builds its upstream only when it is collected, so the request behind it is made
 * once per collection.
 */
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun <T> deferredFlow(block: () -> Flow<T>): Flow<T> = flow { emitAll(block()) }
