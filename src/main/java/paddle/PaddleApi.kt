/*
 * Retrofit service for the subscription backend: the management link of a Paddle (web)
 * subscription, the token of the Paddle upgrade page, and the registration of a Play purchase.
 * BaseFragment, the paywall factories and HomeFeedFactory create it from the API Retrofit
 * instance. The paths are not named anywhere in the tree; the ones used here are stand-ins in the
 * style of the app's other /v1/<service>/<name> endpoints.
 */
package paddle

import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleLinkResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleUpgradeTokenResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseRequest
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaddleApi {
    @GET("/v1/subscription/paddle_management_link")
    suspend fun getPaddleManagementLink(): PaddleLinkResponse

    @GET("/v1/subscription/paddle_upgrade_token")
    suspend fun getPaddleUpgradeToken(): PaddleUpgradeTokenResponse

    @POST("/v1/subscription/in_app")
    suspend fun createInAppSubscription(@Body request: PurchaseRequest): PurchaseResponse
}
