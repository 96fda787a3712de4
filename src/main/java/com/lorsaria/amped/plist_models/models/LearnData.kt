/*
 * Immutable bundle of hosts, a session token with its expiry, info boxes, genres, courses and
 * totals.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class LearnData (
    val host: String,
    val mediaHost: String,
    val infoBoxes: List<InfoBox>,
    val token: String,
    val sessionExpiry: Long,
    val genres: List<Genre>,
    val courses: List<Course>,
    val totalStars: Int,
    val totalAchievements: Int
)
