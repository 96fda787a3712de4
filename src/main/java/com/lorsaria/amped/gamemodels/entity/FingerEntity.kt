/*
 * Holds a finger placement with nullable string, fret and finger index; toDataModel builds a
 * Finger, replacing each missing value with 0.
 */
package com.lorsaria.amped.gamemodels.entity

import Pa.b_2

import androidx.annotation.Keep

import com.lorsaria.amped.gamemodels.datamodel.Finger

@Keep
data class FingerEntity(
    @b_2("string")
    val string: Int?,
    @b_2("fret")
    val fret: Int?,
    @b_2("finger_index")
    val fingerIndex: Int?,
) {
    fun toDataModel(
    ): Finger {
        return Finger(
            string = string ?: 0,
            fret = fret ?: 0,
            fingerIndex = fingerIndex ?: 0
        )
    }
}
