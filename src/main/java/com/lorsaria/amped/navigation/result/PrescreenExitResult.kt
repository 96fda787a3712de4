/*
 * Carries an IntParcel under the key "PrescreenExitResultKey". The parcel therefore holds a single
 * int, written by IntParcel.writeToParcel and read back by IntParcel.CREATOR, and the constructor
 * re-attaches the key.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable

class PrescreenExitResult(resultData: IntParcel)
    : Result<IntParcel>("PrescreenExitResultKey", resultData) {
    val resultData: IntParcel = resultData

    override fun writeToParcel(out: Parcel, flags: Int) {
        resultData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescreenExitResult> = object : Parcelable.Creator<PrescreenExitResult> {
            override fun createFromParcel(parcel: Parcel): PrescreenExitResult {
                // Reads one int through IntParcel, which mirrors the single writeInt in
                // writeToParcel.
                return PrescreenExitResult(IntParcel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PrescreenExitResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
