/*
 * A Parcelable record with a type, optional image URL, title and description, and a list of
 * strings. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR uses that constructor to rebuild instances.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AfterChapter(
    val type: String,
    val imageUrl: String?,
    val title: String?,
    val description: String?,
    val data: List<String>
) : Parcelable {

    /**
     * The !! makes this throw if type or data is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!
    )

    /**
     * True only when type is exactly "nextCourse".
     */
    val isNextCourse: Boolean
        get() = type == "nextCourse"

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AfterChapter> {
        override fun createFromParcel(parcel: Parcel): AfterChapter {
            return AfterChapter(parcel)
        }

        override fun newArray(size: Int): Array<AfterChapter?> {
            return arrayOfNulls(size)
        }
    }
}
