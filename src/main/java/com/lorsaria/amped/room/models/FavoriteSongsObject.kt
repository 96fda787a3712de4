/*
 * Carries an id and a favorite songs list, defaulting to zero and empty.
 */
package com.lorsaria.amped.room.models

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class FavoriteSongsObject(
    val id: Int = 0,
    @b_2("favorite_songs")
    val favoriteSongs: List<String> = emptyList(),
)
