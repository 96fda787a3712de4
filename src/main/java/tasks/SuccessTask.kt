/*
 * Posted work that hands a successful response on to the repository's listener.
 */
package tasks

import app.ui.binding.GuidesRepository
import listeners.ResponseListener
import net.sydalor.ResponseModel

class SuccessTask(
    val repository: GuidesRepository,
    val id: String,
    val responseModel: ResponseModel,
    val variant: Int
) : Runnable {
    override fun run() {
        (repository.listener as ResponseListener).onSuccess(id, responseModel)
    }
}
