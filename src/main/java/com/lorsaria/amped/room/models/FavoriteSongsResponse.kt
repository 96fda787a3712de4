/*
 * Pairs a success flag with the favorite songs object it wraps.
 */
package com.lorsaria.amped.room.models

import androidx.annotation.Keep

@Keep
data class FavoriteSongsResponse(
    val success: Boolean,
    val response: FavoriteSongsObject
)
