/*
 * Holds a bend command's start timestamp and bend value, read from JSON.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import json.JsonName

@Keep
data class BendCommandEntity(
    @JsonName("start_ts")
    val startTs: Float,
    @JsonName("value")
    var value: Float,
)
