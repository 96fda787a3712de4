/*
 * Holds an optional lock message and optional unlock condition strings, and makes them Parcelable,
 * so the write and read sides must handle the fields in the same order.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Locked(val message: String?, val unlockCondition: List<String>?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeStringList(unlockCondition)
    }

    companion object CREATOR : Parcelable.Creator<Locked> {
        override fun createFromParcel(parcel: Parcel): Locked {
            // Reads the fields in the order writeToParcel wrote them; a null list written by
            // writeStringList comes back as null.
            return Locked(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Locked?> {
            return arrayOfNulls(size)
        }
    }
}
