/*
 * Holds a chord track's optional name and its start and end timestamps; ChordEntity prefers this
 * name over the chord's own when mapping.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChordTrackEntity(
    @SerializedName("name")
    var name: String?,
    @SerializedName("end_ts")
    var endTs: Float,
    @SerializedName("start_ts")
    var startTs: Float
)
