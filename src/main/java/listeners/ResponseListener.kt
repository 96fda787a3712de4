/*
 * Receives the outcome of a request: a success, a loaded response, or an error.
 */
package listeners

import net.sydalor.ResponseModel

interface ResponseListener {
    fun onSuccess(id: String, responseModel: ResponseModel)

    fun onLoaded(id: String, responseModel: ResponseModel)

    fun notifyError(id: String, cause: Exception)
}
