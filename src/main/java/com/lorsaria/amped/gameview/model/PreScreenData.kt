/*
 * Carries a pre-screen's id, video flag, position, optional page count, audio URL and music flag
 * between Android components through hand-written Parcelable code. writeToParcel and
 * createFromParcel must keep the same field order, because the parcel stores values by position
 * only.
 */
package com.lorsaria.amped.gameview.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreScreenData(
    val id: String,
    val isVideo: Boolean,
    val numberInPage: Int,
    val totalPages: Int? = null,
    val audioUrl: String? = null,
    val musicEnabled: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeInt(numberInPage)
        // A nullable number is written as a presence flag, 0 for null, followed by the value only
        // when present; a totalPages of 5 writes 1 then 5.
        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages)
        }
        parcel.writeString(audioUrl)
        if (musicEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (musicEnabled) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PreScreenData> {
        override fun createFromParcel(parcel: Parcel): PreScreenData {
            // Reads run in the write order, and each optional field consumes its presence flag
            // before its value.
            return PreScreenData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<PreScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
