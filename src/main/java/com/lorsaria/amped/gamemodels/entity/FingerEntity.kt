/*
 * Holds a finger placement with nullable string, fret and finger index; toDataModel builds a
 * Finger, replacing each missing value with 0.
 */
package com.lorsaria.amped.gamemodels.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.lorsaria.amped.gamemodels.datamodel.Finger

@Keep
data class FingerEntity(
    @SerializedName("string")
    val string: Int?,
    @SerializedName("fret")
    val fret: Int?,
    @SerializedName("finger_index")
    val fingerIndex: Int?,
) {
    fun toDataModel(
    ): Finger {
        return Finger(
            string = string ?: 0,
            fret = fret ?: 0,
            finger = fingerIndex ?: 0
        )
    }
}
