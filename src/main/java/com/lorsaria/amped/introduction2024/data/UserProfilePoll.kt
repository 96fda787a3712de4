/*
 * The onboarding poll answers sent to the user profile endpoint. Every field is optional, so an
 * empty poll (the app's default) can be sent or filled in step by step.
 */
package com.lorsaria.amped.introduction2024.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProfilePoll(
    @SerializedName("skill_level")
    val skillLevel: String? = null,

    @SerializedName("guitar_type")
    val guitarType: String? = null,

    @SerializedName("favourite_genres")
    val favouriteGenres: List<String?> = emptyList(),

    @SerializedName("practice_frequency")
    val practiceFrequency: String? = null,

    @SerializedName("guitar_goals")
    val guitarGoals: List<String?> = emptyList(),

    @SerializedName("age_span")
    val ageSpan: String? = null,
)
