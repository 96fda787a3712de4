/*
 * Profile update request carrying an optional username and base64-encoded photo, both null by
 * default.
 */
package com.lorsaria.amped.networking.networking.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUserProfileRequest(
    @field:SerializedName("profile_username") val profileUsername: String? = null,
    @field:SerializedName("photo_b64") val photoB64: String? = null,
)
