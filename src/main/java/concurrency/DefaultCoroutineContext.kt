/*
 * The context the forum managers' scopes add to their dispatcher: a supervisor job, so one failed
 * request does not cancel the other work in the same scope.
 */
package concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

fun defaultCoroutineContext(): CoroutineContext = SupervisorJob()
