/*
 * A flow that builds its upstream only when it is collected, so the request behind it is made
 * once per collection; each value arrives as InternetStatus.Connected and a failure as one
 * InternetStatus.LogoutError (the lesson-event post's answer, as ScoreViewModel reads it).
 */
package flows

import app.flowutil.requestFlatFlow
import app.network.InternetStatus
import kotlinx.coroutines.flow.Flow

fun <T> deferredFlow(block: () -> Flow<T>): Flow<InternetStatus> = requestFlatFlow { block() }
