/*
 * Carries a host's named sections with a session token and expiry, and resolves a playlist id to
 * its title and subtitle pair.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class SongUIData(
    val id:Int = 0,
    val host: String, val name: String,
    val sections: List<Section<Any>>,
    val token: String, val sessionExpiry: Long
) {
    fun findPlaylistTitles(playlistId: String): Pair<String,String>? {
        // A section with a matching id wins; items are searched only when no section matches.
        sections.firstOrNull { it.id == playlistId }?.let {
            return Pair(it.detailTitle, it.detailSubtitle)
        }

        // No matching section: look through the items of all sections instead
        sections.filter { it.data != null }.flatMap { it.data!! }.firstOrNull {
            // Header and Bundle match on id, but ListedItem matches on its name.
            when (it) {
                is Header -> it.id == playlistId
                is Bundle -> it.id == playlistId
                is ListedItem -> it.name == playlistId
                else -> false
            }
        }?.let {
            // The first matching item decides; no match at all returns null.
            when (it) {
                is Header -> return Pair(it.detailTitle, it.detailSubtitle)
                is Bundle -> return Pair(it.detailTitle, it.detailSubtitle)
                is ListedItem -> return Pair(it.detailTitle, it.detailSubtitle)
                else -> return null
            }
        } ?: return null
    }
}
