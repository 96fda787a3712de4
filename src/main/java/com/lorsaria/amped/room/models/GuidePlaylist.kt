/*
 * Describes a guide playlist: id, display name, optional layout and guide ids.
 */
package com.lorsaria.amped.room.models

import androidx.annotation.Keep

@Keep
data class GuidePlaylist(
        val id: String,
        val displayname: String,
        val layout: String?,
        val guideIds: List<String>
)
