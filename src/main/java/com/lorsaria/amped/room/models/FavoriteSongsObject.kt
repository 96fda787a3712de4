/*
 * Carries an id and a favorite songs list, defaulting to zero and empty.
 */
package com.lorsaria.amped.room.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FavoriteSongsObject(
    val id: Int = 0,
    @SerializedName("favorite_songs")
    val favoriteSongs: List<String> = emptyList(),
)
