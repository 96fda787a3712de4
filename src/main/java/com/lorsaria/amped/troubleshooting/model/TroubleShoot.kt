/*
 * Holds one troubleshooting entry (an image id, a title and a subtitle) and flattens it to a
 * Parcel; the nested creator reads it back in the same int, string, string order.
 */
package com.lorsaria.amped.troubleshooting.model

import android.os.Parcel
import android.os.Parcelable

data class TroubleShoot(val imageId: Int, val title: String, val subTitle: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imageId)
        out.writeString(title)
        out.writeString(subTitle)
    }

    class TroubleShootCreator : Parcelable.Creator<TroubleShoot> {
        /**
         * The !! on each string makes reading fail with a NullPointerException when a null string
         * was written.
         */
        override fun createFromParcel(parcel: Parcel) =
                TroubleShoot(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<TroubleShoot?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = TroubleShootCreator()
    }
}
