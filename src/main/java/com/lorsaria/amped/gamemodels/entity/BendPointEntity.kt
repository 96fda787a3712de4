/*
 * Holds one bend point read from JSON and converts it to a BendPoint, multiplying its timestamp by
 * 1000 on the way.
 */
package com.lorsaria.amped.gamemodels.entity

import androidx.annotation.Keep
import com.lorsaria.amped.gamemodels.datamodel.BendPoint
import com.google.gson.annotations.SerializedName

@Keep
data class BendPointEntity(
    @SerializedName("semitone_value")
    val semitoneValue: Float,
    var timestamp: Float,
) {
    fun toDataModel(): BendPoint {
        // For example, a timestamp of 1.5 becomes 1500, while the semitone value is copied as is.
        return BendPoint(
            timeMs = this.timestamp * 1000,
            semitoneValue = this.semitoneValue,
        )
    }
}
