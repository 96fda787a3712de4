/*
 * Describes one header entry by id, name, image URL, detail title and subtitle; songsOnTop
 * defaults to null when omitted.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class Header(
    val id: String,
    val name: String,
    val imageUrl: String,
    val songsOnTop: List<String>? = null,
    val detailTitle: String,
    val detailSubtitle: String
)
