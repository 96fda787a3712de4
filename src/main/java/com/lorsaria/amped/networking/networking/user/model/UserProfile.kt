/*
 * Holds one user's profile, where every field is optional and has a default, so a partial record
 * can be built. It also turns the self-described practice answers into a UserProfilePoll. ageSpan
 * is the only mutable field, so it can be reassigned before that conversion.
 */
package com.lorsaria.amped.networking.networking.user.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.lorsaria.amped.forum.data.CommunityRoleEnum
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import metadata.PitchClass

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class. The
 * snake_case string tags on the fields are declared against those kept names.
 */
@Keep
public data class UserProfile (
    public val id: Long? = null,

    @SerializedName("profile_username")
    public val profileUsername: String?= null,

    @SerializedName("photo_url")
    public val photoUrl: String?= null,

    @SerializedName("skill_level")
    public val skillLevel: String? = null,

    @SerializedName("guitar_type")
    public val guitarType: String?= null,

    @SerializedName("favourite_genres")
    public val favouriteGenres: List<String?> = emptyList(),

    @SerializedName("practice_frequency")
    public val practiceFrequency: String?= null,

    @SerializedName("guitar_goals")
    public val guitarGoals: List<String?> = emptyList(),

    @SerializedName("age_span")
    public var ageSpan: String? = null,

    public val metadata: PitchClass? = null,

    @SerializedName("league_level")
    public val leagueLevel: String? = null,

    @SerializedName("user_created")
    public val userCreated: String? = null,

    @SerializedName("avatar_url")
    public val avatarUrl: String? = null,

    @SerializedName("previous_weekly_league_level")
    public val previousWeeklyLeagueLevel: String? = null,

    @SerializedName("previous_weekly_league_rank")
    public val previousWeeklyLeagueRank: String? = null,

    @SerializedName("previous_weekly_league_id")
    public val previousWeeklyLeagueId: String? = null,

    public val banned: Boolean = false,

    @SerializedName("community_role")
    public val communityRole: CommunityRoleEnum? = null,
) {
    /**
     * Copies only six answer fields, and null values pass through unchanged. Identity, league,
     * avatar, ban and role data are left out. ageSpan is read at call time, so any earlier
     * reassignment is included.
     */
    public fun toUserProfileRequest(): UserProfilePoll = UserProfilePoll(
        skillLevel = this.skillLevel,
        guitarType = this.guitarType,
        favouriteGenres = this.favouriteGenres,
        practiceFrequency = this.practiceFrequency,
        guitarGoals = this.guitarGoals,
        ageSpan = this.ageSpan
    )
}
