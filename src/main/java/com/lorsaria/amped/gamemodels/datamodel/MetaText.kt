/*
 * A timed piece of text that sits on the lesson timeline as a Note2. It is parceled as endTs,
 * text, startTs, matching the constructor's parameter order.
 */
package com.lorsaria.amped.gamemodels.datamodel

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import rhythm.notes.Note2

@Keep
data class MetaText(override var endTs: Float,
                    val text: String,
                    @SerializedName("start_ts") override var startTs: Float) : Note2(), Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * These writes must stay in the same order as the reads in MetaTextCreator, which reads by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(endTs);
        out.writeString(text);
        out.writeFloat(startTs);
    }
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<MetaText> = MetaTextCreator()
    }

    class MetaTextCreator :Parcelable.Creator<MetaText>{
        override fun createFromParcel(parcel: Parcel): MetaText? {
            // text is non-null, so writeToParcel always writes a string; the !! throws only if the
            // parcel data came from somewhere else.
            return MetaText(parcel.readFloat(), parcel.readString()!!, parcel.readFloat());
        }

        override fun newArray(size: Int): Array<MetaText?> {
            return arrayOfNulls(size);
        }

    }
}
