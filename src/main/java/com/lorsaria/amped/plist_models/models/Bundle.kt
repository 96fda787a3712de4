/*
 * A plain data holder in which only songsOnTop is optional; it defaults to null.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class Bundle(
    val id: String,
    val name: String,
    val imageUrl: String,
    val songsOnTop: List<String>? = null,
    val detailTitle: String,
    val detailSubtitle: String
)
