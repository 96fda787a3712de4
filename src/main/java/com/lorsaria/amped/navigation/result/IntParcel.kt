/*
 * Wraps a single Int so it can serve as a Parcelable payload, as PrescreenExitResult does. The
 * parcel holds exactly one int, which writeToParcel writes and createFromParcel reads back from
 * the same position.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable

data class IntParcel(val value: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntParcel> = object : Parcelable.Creator<IntParcel> {
            override fun createFromParcel(parcel: Parcel): IntParcel {
                return IntParcel(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IntParcel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
