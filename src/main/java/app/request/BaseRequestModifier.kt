/*
 * Rewrites a request model's headers and, when a subclass supplies them, its params, rebuilding
 * the model through the builder that matches its concrete type. Subclasses decide whether to act
 * and what the new maps are, while modify fixes the order of the steps.
 */
package app.request

import mapper.RequestModifier
import requests.db.ExtendedRequestModel
import requests.db.RequestModel

abstract class BaseRequestModifier : RequestModifier {

    /**
     * The input must be a RequestModel or the cast throws ClassCastException; when shouldModify is
     * false the same instance is returned unchanged.
     */
    final override fun modify(requestModel: Any): Any {
        var castedRequestModel = requestModel as RequestModel

        return if (shouldModify(castedRequestModel)) {
            val headers = getHeaders(castedRequestModel)
            val params = getParams(castedRequestModel)

            // Extended models are checked first, so rebuilding keeps their subtype and values
            // instead of collapsing them to a plain RequestModel.
            if (castedRequestModel is ExtendedRequestModel) {
                val builder = ExtendedRequestModel.Builder(castedRequestModel)
                builder.values = arrayOf()
                builder.values = castedRequestModel.values
                builder.headers = headers
                // A null params map leaves the builder's params as they were copied from the
                // source model.
                if (params != null) {
                    builder.params = params
                }
                castedRequestModel = builder.buildExtended()
            } else {
                val builder = RequestModel.Builder(castedRequestModel)
                builder.headers = headers
                if (params != null) {
                    builder.params = params
                }
                castedRequestModel = builder.build()
            }
            castedRequestModel
        } else {
            castedRequestModel
        }
    }

    abstract fun shouldModify(requestModel: RequestModel): Boolean

    open fun getHeaders(requestModel: RequestModel): Map<String, String> = requestModel.headers

    open fun getParams(requestModel: RequestModel): Map<String, Any>? = requestModel.params
}
