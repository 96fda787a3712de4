/*
 * Wraps a single flag in a Parcelable so it can be passed between screens, storing it as an int: 1
 * for true and 0 for false.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class ControlData(val clearAudioEngine : Boolean = true) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (clearAudioEngine) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControlData> = ControlDataCreator()
    }

    class ControlDataCreator : Parcelable.Creator<ControlData> {
        override fun createFromParcel(source: Parcel): ControlData {
            // Any nonzero int is read back as true.
            return ControlData(source.readInt() != 0)
        }

        override fun newArray(p0: Int): Array<ControlData?> {
            return arrayOfNulls(p0)
        }
    }

}
