/*
 * Carries video URLs with an optional result through a Parcel. The URLs are written inline by
 * their own writer, so the creator reads them with VideoUrls.CREATOR before the result.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.navigation.result.Result

data class VideoData(val videoUrls: VideoUrls, val result: Result<Parcelable>?) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    videoUrls.writeToParcel(parcel, flags)
    // writeParcelable stores the concrete class name with the content, so the reader needs a class
    // loader; a null result reads back as null.
    writeParcelable(result, flags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<VideoData> = VideoDataCreator()

    private class VideoDataCreator : Parcelable.Creator<VideoData> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        VideoData(
            videoUrls = VideoUrls.CREATOR.createFromParcel(parcel),
            result = readParcelable(VideoData::class.java.classLoader),
        )
      }

      override fun newArray(size: Int): Array<VideoData?> = arrayOfNulls(size)
    }
  }
}
