/*
 * Posted work that hands a request error on to the repository's listener.
 */
package tasks

import app.ui.binding.GuidesRepository
import listeners.ResponseListener

class NotifyErrorTask(
    val repository: GuidesRepository,
    val id: String,
    val cause: Exception
) : Runnable {
    override fun run() {
        (repository.listener as ResponseListener).notifyError(id, cause)
    }
}
