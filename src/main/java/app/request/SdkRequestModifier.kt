/*
 * Tags every outgoing request with a JSON content type plus SDK version and mode headers taken
 * from the request context's config.
 */
package app.request

import core.RequestContext
import requests.db.RequestModel

class SdkRequestModifier(val requestContext: RequestContext) : BaseRequestModifier() {
    override fun shouldModify(requestModel: RequestModel): Boolean {
        return true
    }

    override fun getHeaders(requestModel: RequestModel): Map<String, String> {
        // Copies the existing headers so the source model's map is not mutated; the added keys
        // overwrite any same-named values already present.
        val headers = requestModel.headers.toMutableMap()
        headers[CONTENT_TYPE_HEADER] = CONTENT_TYPE
        headers[SDK_VERSION_HEADER] = requestContext.config.sdkVersion
        headers[SDK_MODE_HEADER] = if (requestContext.config.debugMode) "debug" else "production"
        return headers
    }

    companion object {
        private const val CONTENT_TYPE_HEADER = "Content-Type"
        private const val CONTENT_TYPE = "application/json"
        private const val SDK_VERSION_HEADER = "X-EMARSYS-SDK-VERSION"
        private const val SDK_MODE_HEADER = "X-EMARSYS-SDK-MODE"
    }
}
