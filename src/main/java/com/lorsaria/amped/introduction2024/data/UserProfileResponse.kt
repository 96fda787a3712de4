/*
 * The user profile endpoint's answer: the stored profile after the update.
 */
package com.lorsaria.amped.introduction2024.data

import androidx.annotation.Keep
import com.lorsaria.amped.networking.networking.user.model.UserProfile

@Keep
data class UserProfileResponse(
    val response: UserProfile,
)
