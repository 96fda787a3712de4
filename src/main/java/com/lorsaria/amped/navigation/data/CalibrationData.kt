/*
 * Carries three flags between screens as a Parcelable, writing each Boolean as an int in
 * declaration order and reading them back in that same order through CalibrationCreator.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class CalibrationData(
    val showDialog: Boolean = false,
    val clearAudioEngine: Boolean = true,
    val isBluetoothMode: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt((if (showDialog) 1 else 0))
        dest.writeInt((if (clearAudioEngine) 1 else 0))
        dest.writeInt((if (isBluetoothMode) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalibrationData> = CalibrationCreator()
    }

    class CalibrationCreator : Parcelable.Creator<CalibrationData> {
        override fun createFromParcel(source: Parcel): CalibrationData {
            // The arguments are read positionally, so their order must match writeToParcel
            // exactly.
            return CalibrationData(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
        }

        override fun newArray(p0: Int): Array<CalibrationData?> {
            return arrayOfNulls(p0)
        }
    }
}
