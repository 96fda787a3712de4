/*
 * Passes a single starting step number between screens as a Parcelable, written and read as one
 * int.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class IntroductionData(
    val stepToStart: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stepToStart);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroductionData> = IntroductionDataCreator()
    }

    class IntroductionDataCreator : Parcelable.Creator<IntroductionData> {
        override fun createFromParcel(source: Parcel): IntroductionData {
            // The int comes back unchanged with no range check, so any value written is restored
            // as is.
            return IntroductionData(source.readInt())
        }

        override fun newArray(p0: Int): Array<IntroductionData?> {
            return arrayOfNulls(p0)
        }
    }
}
