/*
 * Holds a chord track's optional name and its start and end timestamps; ChordEntity prefers this
 * name over the chord's own when mapping.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import json.JsonName

@Keep
data class ChordTrackEntity(
    @JsonName("name")
    var name: String?,
    @JsonName("end_ts")
    var endTs: Float,
    @JsonName("start_ts")
    var startTs: Float
)
