/*
 * Immutable record pairing a name and optional top songs with detail title and subtitle.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class ListedItem(val name: String, val songsOnTop: List<String>? = null,
                      val detailTitle: String, val detailSubtitle: String)
