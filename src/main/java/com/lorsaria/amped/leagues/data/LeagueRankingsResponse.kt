/*
 * Models a league rankings payload and derives display values from it without storing any extra
 * state. The participants list feeds the current user's rank and points lookups and the
 * rank-ordered slice built by getSurroundingParticipants. The endDate string is parsed as an
 * ISO-8601 instant and feeds both countdown properties. Those properties read the clock on every
 * access, so repeated reads return different values.
 */
package com.lorsaria.amped.leagues.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.time.Duration
import java.time.Instant

/**
 * Leagues ranking response objects
 */

@Keep
data class LeagueRankingsResponse(
    @SerializedName("level") val level: String,
    @SerializedName("id") val id: Long?,
    @SerializedName("begin_date") val beginDate: String?,
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("participants") val participants: List<LeagueParticipant>? = null,
    @SerializedName("user_previous_league_data") val userPreviousLeagueData: UserPreviousLeagueData?,
    @SerializedName("number_of_promotions") val numberOfPromotions: Int?,
    @SerializedName("number_of_demotions") val numberOfDemotions: Int?,
    @SerializedName("max_number_of_participants") val maxNumberOfParticipants: Int?,
    @SerializedName("recent_league_achievements") val recentLeagueAchievements: List<RecentLeagueAchievement>? = null
) {
    // Get current user's rank from participants list
    val currentUserRank: Int?
        get() = participants?.find { it.userRank != null }?.userRank

    // Get current user's points from participants list  
    val currentUserPoints: Int?
        get() = participants?.find { it.userRank != null }?.points

    val leagueLevel: LeagueLevel
        get() = LeagueLevel.fromLevel(level)

    /**
     * Matches on the participant id rather than on rank, and returns null when no id is given or
     * nothing matches.
     */
    fun getUserMostRecentLeagueParticipant(currentUserId: Long?): LeagueParticipant? {
        if (currentUserId == null) return null
        return participants?.find { it.id == currentUserId }
    }

    /**
     * Get participants around the current user for display
     * Returns a subset of participants centered around the user's position
     */
    fun getSurroundingParticipants(currentUserRank: Int?, count: Int = 5): List<LeagueParticipant> {
        if (participants == null) {
            return emptyList()
        }
            
        // Without a rank there is nothing to centre on, so the first count entries are returned in
        // received order.
        if (currentUserRank == null) {
            return participants.take(count)
        }
        
        // Participants with no userRank sort to the end, and sortedBy is stable, so tied ranks
        // keep their received order.
        val sortedParticipants = participants.sortedBy { it.userRank ?: Int.MAX_VALUE }
            
        // Find user's position in the sorted list
        val userIndex = sortedParticipants.indexOfFirst { it.userRank == currentUserRank }
        if (userIndex == -1) {
            // If user not found, return the first participants in their original order
            return participants.take(count)
        }
        
        // Calculate range around user
        val halfCount = count / 2
        // With count 5, halfCount is 2. For a user at index 1, the window is indexes 0 until 5.
        // For a user at index 8 of 10, startIndex is 6 and endIndex is 10, so only four entries
        // come back, because the window is not shifted back at the list end.
        val startIndex = maxOf(0, userIndex - halfCount)
        val endIndex = minOf(sortedParticipants.size, startIndex + count)
        
        return sortedParticipants.subList(startIndex, endIndex)
    }

    /**
     * Calculate time remaining until league end date
     * Returns formatted hours:minutes:seconds string (e.g., "12:30:45")
     */
    val timeUntilEnd: String?
        get() {
            if (endDate == null) return null
            
            return try {
                // Instant.parse needs an ISO-8601 instant such as one ending in Z. Any parse
                // failure is caught below and yields null.
                val endInstant = Instant.parse(endDate)
                val now = Instant.now()
                val duration = Duration.between(now, endInstant)
                
                val totalSeconds = duration.seconds
                if (totalSeconds <= 0) {
                    "00:00:00"
                } else {
                    // Hours are not wrapped at 24, so 93784 seconds formats as 26:03:04.
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }
            } catch (e: Exception) {
                null
            }
        }
    
    /**
     * Get days remaining until league end
     */
    val daysUntilEnd: Int?
        get() {
            if (endDate == null) return null
            
            return try {
                val endInstant = Instant.parse(endDate)
                val now = Instant.now()
                val duration = Duration.between(now, endInstant)
                // toDays truncates toward zero, so 36 hours left gives 1, and 36 hours past the
                // end gives -1.
                duration.toDays().toInt()
            } catch (e: Exception) {
                null
            }
        }
}
