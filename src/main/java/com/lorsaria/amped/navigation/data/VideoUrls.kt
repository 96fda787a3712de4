/*
 * Holds up to three optional video URLs and a landscape lock. Defaults let callers pass only the
 * fields they have. The parcel layout is three nullable strings followed by one int flag.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class VideoUrls(
    val landscapeUrl: String? = null,
    val portraitUrl: String? = null,
    val portraitTabletUrl: String? = null,
    val forceLandscapeMode: Boolean = false,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(landscapeUrl)
    writeString(portraitUrl)
    writeString(portraitTabletUrl)
    // The lock is written as 1 or 0, and any nonzero int reads back as true.
    writeInt(if (forceLandscapeMode) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<VideoUrls> = VideoUrlsCreator()

    private class VideoUrlsCreator : Parcelable.Creator<VideoUrls> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        VideoUrls(
            landscapeUrl = readString(),
            portraitUrl = readString(),
            portraitTabletUrl = readString(),
            forceLandscapeMode = readInt() != 0,
        )
      }

      override fun newArray(size: Int): Array<VideoUrls?> = arrayOfNulls(size)
    }
  }
}
