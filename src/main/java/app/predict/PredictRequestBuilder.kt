/*
 * Begins a request URL from the Predict service endpoint and appends the merchant id from the
 * request context as a path segment.
 */
package app.predict

import android.net.Uri
import endpoint.ServiceProvider
import header.HeaderFactory
import java.util.LinkedHashMap

internal class PredictRequestBuilder(
    private val requestContext: PredictRequestContext,
    private val headerFactory: HeaderFactory,
    private val predictServiceEndpointProvider: ServiceProvider
) {
    private lateinit var headers: LinkedHashMap<String, String>

    init {
        // appendPath encodes the segment, so a merchant id such as "a/b" becomes the single
        // segment "a%2Fb".
        val builder = Uri.parse(predictServiceEndpointProvider.endpoint())
            .buildUpon()
            .appendPath(requestContext.merchantId)
    }

}
