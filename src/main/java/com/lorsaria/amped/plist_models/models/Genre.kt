/*
 * Holds a genre's name, optional sub-category names and three URL strings, and flattens them into
 * a Parcel. writeToParcel and CREATOR must handle the fields in the same order, so any new field
 * goes into both at the same position.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Genre(
    val name: String,
    val subCategories: List<String>?,
    val iconUrl: String,
    val imageUrl: String,
    val vinylUrl: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = object : Parcelable.Creator<Genre> {
            // Reads the fields back in the order writeToParcel wrote them; if a null is read for
            // name or any URL string, the !! assertion throws.
            override fun createFromParcel(source: Parcel) = Genre(
                source.readString()!!,
                source.createStringArrayList(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(subCategories)
        dest.writeString(iconUrl)
        dest.writeString(imageUrl)
        dest.writeString(vinylUrl)

    }
}
