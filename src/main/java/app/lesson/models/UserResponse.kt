/*
 * Maps a user record from the server, covering identity, profile names, subscription details,
 * access flags and gifts, from JSON through Gson's serialized names.
 */
package app.lesson.models

import com.google.gson.annotations.SerializedName
import com.lorsaria.amped.networking.networking.user.model.UserGift

/**
 * All parameters have defaults, so Gson can create it through a no-argument constructor, and keys
 * missing from the JSON keep those defaults. The ids read 0, hasAccessToFamousSongs and isQa read
 * false, and the rest stay null. Some property names differ from their keys: subscription_id fills
 * subscriptionType and acknowledge_token fills purchaseToken. Only id, profileId,
 * hasAccessToFamousSongs and isQa are non-null, so every other field must be null-checked before
 * use.
 */
data class UserResponse(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("profile_id")
    val profileId: Long = 0,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("local_id")
    val localId: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("is_debug")
    val isDebug: Boolean? = null,
    @SerializedName("valid_since")
    val validSince: Int? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null,
    @SerializedName("created_at")
    val createdAt: Int? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("plan_type")
    val planType: String? = null,
    @SerializedName("subscription_plan")
    val subscriptionPlan: String? = null,
    @SerializedName("subscription_level")
    val subscriptionLevel: String? = null,
    @SerializedName("subscription_mode")
    val subscriptionMode: String? = null,
    @SerializedName("subscription_device")
    val subscriptionDevice: String? = null,
    @SerializedName("subscription_id")
    val subscriptionType: String? = null,
    @SerializedName("acknowledge_token")
    val purchaseToken: String? = null,
    @SerializedName("access_to_famous_songs")
    val hasAccessToFamousSongs: Boolean = false,
    @SerializedName("last_login_at")
    val lastLoginAt: String? = null,
    @SerializedName("azure_user_id")
    val azureUserId: String? = null,
    @SerializedName("is_qa")
    val isQa: Boolean = false,
    @SerializedName("user_gifts")
    val userGifts: List<UserGift>? = null
)
