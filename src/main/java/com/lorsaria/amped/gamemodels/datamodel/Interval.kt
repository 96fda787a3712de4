/*
 * A timed span with a type label that sits on the lesson timeline as a Note2. It is parceled as
 * endTs, type, startTs, the same order as the constructor parameters.
 */
package com.lorsaria.amped.gamemodels.datamodel

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import rhythm.notes.Note2

@Keep
data class Interval(@SerializedName("end_ts") override var endTs: Float,
               val type: String,
               @SerializedName("start_ts") override val startTs: Float) : Note2(), Parcelable {
    companion object{
            @JvmField val CREATOR: Parcelable.Creator<Interval> = IntervalCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The order here must match the reads in IntervalCreator, which passes each read straight into
     * the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(endTs)
        out.writeString(type)
        out.writeFloat(startTs)
    }

    class IntervalCreator :Parcelable.Creator<Interval> {
        override fun createFromParcel(parcel: Parcel): Interval? {
            // type is a non-null String, so it is always written as a string; the !! throws only
            // if the parcel data does not come from writeToParcel.
            return Interval(parcel.readFloat(), parcel.readString()!!, parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Interval?> {
            return arrayOfNulls(size);
        }

    }
}
