/*
 * Parcels a pair of string identifiers, writing youtubeId and then videoId, and reads them back in
 * that order through the nested creator.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class ZenleNoVideoData(val youtubeId: String, val videoId: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(youtubeId)
        dest.writeString(videoId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZenleNoVideoData> =
            ZenleNoVideoDataCreator()
    }

    class ZenleNoVideoDataCreator : Parcelable.Creator<ZenleNoVideoData> {
        override fun createFromParcel(source: Parcel): ZenleNoVideoData {
            // The casts assert non-null values, which holds because both properties are non-null
            // Strings when written.
            return ZenleNoVideoData(source.readString() as String, source.readString() as String)
        }

        override fun newArray(p0: Int): Array<ZenleNoVideoData?> {
            return arrayOfNulls(p0)
        }

    }
}
