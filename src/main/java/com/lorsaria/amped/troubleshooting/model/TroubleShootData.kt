/*
 * Sends a list of TroubleShoot entries through a Parcel by writing a count and then each entry.
 * Reading uses that count to decide how many entries to take back out of the parcel.
 */
package com.lorsaria.amped.troubleshooting.model

import android.os.Parcel
import android.os.Parcelable

data class TroubleShootData(val items: ArrayList<TroubleShoot>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first, because the creator reads it to know how many entries follow;
        // an empty list writes only 0.
        out.writeInt(items.size)
        items.forEach {  troubleShoot ->
            troubleShoot.writeToParcel(out, flags)
        }
    }

    class TroubleShootDataCreator : Parcelable.Creator<TroubleShootData> {
        override fun createFromParcel(parcel: Parcel): TroubleShootData {

            val size = parcel.readInt()

            val itemList = ArrayList<TroubleShoot>(size)
            for (i in 0 until size) {
                // Each call reads the next int and two strings from the parcel's current position,
                // so the entries come back in their original order.
                itemList.add(TroubleShoot.CREATOR.createFromParcel( parcel))
            }

            return TroubleShootData(itemList)
        }

        override fun newArray(size: Int): Array<TroubleShootData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = TroubleShootDataCreator()
    }
}
