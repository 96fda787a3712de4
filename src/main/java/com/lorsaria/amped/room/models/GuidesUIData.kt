/*
 * Groups guide playlists for the UI with an optional token and session expiry.
 */
package com.lorsaria.amped.room.models

import androidx.annotation.Keep

@Keep
data class GuidesUIData(
        val id: Int = 0,

        val ui: List<GuidePlaylist>,
        val token: String?,
        val sessionExpiry: Long
)
