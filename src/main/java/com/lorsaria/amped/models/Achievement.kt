/*
 * Describes an achievement with a required id, type and title plus optional text, audio and image
 * links, and is Parcelable.
 */
package com.lorsaria.amped.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Achievement(
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val audioUrl: String?,
    val imageUrl: String?,
    val imageUrlLocked: String?
) : Parcelable {

    /**
     * True only when imageUrl and imageUrlLocked are both non-null.
     */
    fun hasImage(): Boolean {
        return imageUrl != null && imageUrlLocked != null
    }

    /**
     * The write order must match the read order in createFromParcel, because parcels are read by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(title)
        out.writeString(description)
        out.writeString(audioUrl)
        out.writeString(imageUrl)
        out.writeString(imageUrlLocked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Achievement> {
        /**
         * The first three reads use !! because id, type and title are non-nullable, so a null
         * there throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Achievement {
            return Achievement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Achievement?> {
            return arrayOfNulls(size)
        }
    }
}
