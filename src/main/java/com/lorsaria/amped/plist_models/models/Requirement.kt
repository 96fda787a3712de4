/*
 * Holds a required note percentage and a required chord percentage, each tagged with a b_2 string,
 * and writes both ints into a Parcel in a fixed order.
 */
package com.lorsaria.amped.plist_models.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Requirement(@SerializedName("Required_Note_%")
                   val requiredNotePercentage: Int,

                   @SerializedName("Required_Chord_%")
                   val requiredChordPercentage: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Note percentage first, then chord percentage; createFromParcel depends on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(requiredNotePercentage)
        parcel.writeInt(requiredChordPercentage)
    }

    companion object CREATOR : Parcelable.Creator<Requirement> {
        /**
         * Both values are plain ints, so if this order and the write order drifted apart, the note
         * and chord values would swap with no error.
         */
        override fun createFromParcel(parcel: Parcel): Requirement {
            return Requirement(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Requirement?> {
            return arrayOfNulls(size)
        }
    }
}
