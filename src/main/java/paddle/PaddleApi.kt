/*
 * Retrofit service for the subscription backend's Paddle calls: the management link of a Paddle
 * (web) subscription. BaseFragment, the paywall factories and HomeFeedFactory create it from the
 * API Retrofit instance. The path is not named anywhere in the tree; the one used here is a
 * stand-in in the style of the app's other /v1/<service>/<name> endpoints.
 */
package paddle

import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleLinkResponse
import retrofit2.http.GET

interface PaddleApi {
    @GET("/v1/subscription/paddle_management_link")
    suspend fun getPaddleManagementLink(): PaddleLinkResponse
}
