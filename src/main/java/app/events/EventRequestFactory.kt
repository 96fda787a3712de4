/*
 * Builds the POST request that sends client events, taking the API key, client version and app id
 * from the context passed to each call.
 */
package app.events

import storage.Repository
import clicks.ButtonClickKey
import model.ButtonClickedEvent
import endpoint.ServiceProvider
import features.FeatureRegistry
import config.ServiceFeature
import context.RequestContext
import requests.db.HttpMethod
import requests.db.RequestModel

class EventRequestFactory(
    val requestContext: RequestContext,
    val clientServiceProvider: ServiceProvider,
    val eventServiceProvider: ServiceProvider,
    messageInboxServiceProvider: ServiceProvider,
    val buttonClickedRepository: Repository<ButtonClickKey, ButtonClickedEvent>
) {

    fun buildEventRequest(params: Map<String, Any>, model: RequestContext): RequestModel {
        val requestBuilder = RequestModel.RequestBuilder(
            model.apiKey,
            model.clientVersion
        )

        // The v4 path is used only while the EVENT_SERVICE_V4 feature is registered; otherwise the
        // path is v3.
        val apiVersion = if (FeatureRegistry.isRegistered(ServiceFeature.EVENT_SERVICE_V4)) "v4" else "v3"
        // For example, with v3 and app id A, the path after the base URL is
        // /v3/apps/A/client/events.
        requestBuilder.setUrl(eventServiceProvider.baseUrl() + "/" + apiVersion + "/apps/" + model.appId + "/client/events")
        requestBuilder.method = HttpMethod.POST
        requestBuilder.params = params
        return requestBuilder.build()
    }
}
