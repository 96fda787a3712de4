/*
 * Reacts to the completion of a sent request: on success it hands the original request to the
 * owner's response handler, and on failure it records an error for each flattened request value.
 */
package app.events

import app.errors.ErrorHandler
import app.pkg.FocusUtils
import net.sydalor.ResponseModel

class EventSendCallback(val owner: EventCompletionHandler, val originalResponseModel: ResponseModel) : ErrorHandler {
    override fun onComplete(error: Throwable?) {
        val originalRequestModel = originalResponseModel.requestModel
        if (error == null) {
            val responseSuccess = owner.responseHandler
            responseSuccess.submit(originalRequestModel, owner)
            return
        }

        // Report the failure for every id carried by the original request
        val clickKeys = FocusUtils.flattenValues(originalRequestModel) as ArrayList<String>
        for (key in clickKeys) {
            // Each key gets its own Exception that wraps the same cause.
            val exception = Exception(error)
            owner.repository.onError(key, exception)
        }
    }
}
