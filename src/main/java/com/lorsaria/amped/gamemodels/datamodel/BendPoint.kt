/*
 * Stores one pitch-bend point, a time in milliseconds and a bend in semitones, and carries it
 * through Android Parcels. Equality and hashing use only those two values. writeToParcel and the
 * creator must agree on the order: time first, then semitones.
 */
package com.lorsaria.amped.gamemodels.datamodel

import android.os.Parcel
import android.os.Parcelable

class BendPoint(val timeMs: Float, val semitoneValue: Float): Parcelable {
    /**
     * Derived at construction and never parceled, so it is recomputed after a Parcel round trip;
     * for example, 3.0 gives 1.5.
     */
    val halfSemitoneValue: Float = semitoneValue / 2.0f
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BendPoint) return false

        // compareTo keeps NaN equal to NaN and 0.0 apart from -0.0, which matches Float.hashCode.
        if (timeMs.compareTo(other.timeMs) != 0) return false
        if (semitoneValue.compareTo(other.semitoneValue) != 0) return false

        return true
    }
    override fun hashCode(): Int {
        var result = timeMs.hashCode()
        result = 31 * result + semitoneValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "BendPoint(timeMs=$timeMs, semitoneValue=$semitoneValue)"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(timeMs)
        out.writeFloat(semitoneValue)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BendPoint?> = BendPointCreator()
    }
    class BendPointCreator : Parcelable.Creator<BendPoint?> {
        override fun createFromParcel(parcel: Parcel): BendPoint {
            // Arguments are evaluated left to right, so the first float read becomes timeMs.
            return BendPoint(parcel.readFloat(), parcel.readFloat())
        }
        override fun newArray(size: Int): Array<BendPoint?> = arrayOfNulls(size)
    }
}
