/*
 * Holds a bend command's start timestamp and bend value, read from JSON.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BendCommandEntity(
    @SerializedName("start_ts")
    val startTs: Float,
    @SerializedName("value")
    var value: Float,
)
