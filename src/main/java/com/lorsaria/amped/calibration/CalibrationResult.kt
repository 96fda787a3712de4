/*
 * Carries a calibration outcome and its latency across Android parcels.
 */
package com.lorsaria.amped.calibration

import android.os.Parcel
import android.os.Parcelable

data class CalibrationResult(val isSuccess: Boolean, val latency: Float) : Parcelable {
    override fun describeContents() = 0

    /**
     * Success is written as an int, 1 or 0, and latency follows; createFromParcel must read them
     * in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSuccess) 1 else 0)
        out.writeFloat(latency)
    }

    class CalibrationResultCreator : Parcelable.Creator<CalibrationResult> {
        override fun createFromParcel(parcel: Parcel): CalibrationResult {
            val success = parcel.readInt() != 0
            return CalibrationResult(success, parcel.readFloat())
        }

        override fun newArray(size: Int) = arrayOfNulls<CalibrationResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalibrationResult> = CalibrationResultCreator()
    }
}
