/*
 * Posted work that hands a loaded response on to the repository's listener.
 */
package loader

import app.ui.binding.GuidesRepository
import listeners.ResponseListener
import net.sydalor.ResponseModel

class LoadedTask(
    val repository: GuidesRepository,
    val id: String,
    val responseModel: ResponseModel
) : Runnable {
    override fun run() {
        (repository.listener as ResponseListener).onLoaded(id, responseModel)
    }
}
