/*
 * Converts a deserialized basic pitch bend, made of up and down start and end timestamps plus a
 * whole-tone value, into a BendData.
 */
package com.lorsaria.amped.gamemodels.entity

import com.google.gson.annotations.SerializedName
import model.BendData
import androidx.annotation.Keep

/***
 * JSON form of a basic pitch bend; missing values become 0.
 */
@Keep
data class PitchBendEntity(
    @SerializedName("up_start_ts") val relativeUpStartTs : Float?,
    @SerializedName("up_end_ts") val relativeUpEndTs : Float?,
    @SerializedName("down_start_ts") val relativeDownStartTs : Float?,
    @SerializedName("down_end_ts") val relativeDownEndTs : Float?,
    @SerializedName("whole_tone_value") val wholeToneValue : Float?
) {
    /**
     * Each field maps to the BendData argument of the same name. An entity with every field absent
     * still yields a non-null, all-zero BendData.
     */
    fun toDataModel() : BendData
    = BendData(
            relativeUpStartTs = relativeUpStartTs ?: 0.0f,
            relativeUpEndTs = relativeUpEndTs ?: 0.0f,
            relativeDownStartTs = relativeDownStartTs ?: 0.0f,
            relativeDownEndTs = relativeDownEndTs ?: 0.0f,
            wholeToneValue = wholeToneValue ?: 0.0f
            )

}
