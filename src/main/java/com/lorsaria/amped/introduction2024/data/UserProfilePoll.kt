/*
 * The onboarding poll answers sent to the user profile endpoint. Every field is optional, so an
 * empty poll (the app's default) can be sent or filled in step by step, as the questionnaire does.
 */
package com.lorsaria.amped.introduction2024.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProfilePoll(
    @SerializedName("skill_level")
    var skillLevel: String? = null,

    @SerializedName("guitar_type")
    var guitarType: String? = null,

    @SerializedName("favourite_genres")
    var favouriteGenres: List<String?> = emptyList(),

    @SerializedName("practice_frequency")
    var practiceFrequency: String? = null,

    @SerializedName("guitar_goals")
    var guitarGoals: List<String?> = emptyList(),

    @SerializedName("age_span")
    var ageSpan: String? = null,
)
