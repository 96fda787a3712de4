/*
 * Contexts that view-model scopes add to their dispatcher: a supervisor job, so one failed child
 * does not cancel the others.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

object ScopeContexts {
    fun create(): CoroutineContext = SupervisorJob()
}
