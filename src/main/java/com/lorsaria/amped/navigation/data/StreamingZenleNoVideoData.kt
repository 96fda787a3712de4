/*
 * Sends a video id and its streaming URL through a Parcel as two strings, read back in the same
 * order.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class
StreamingZenleNoVideoData(val videoId: String, val streamingUrl: String) : Parcelable {
  /** The video's id under the name the progress report sends it by. */
  val id: String get() = videoId

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(videoId)
    writeString(streamingUrl)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<StreamingZenleNoVideoData> =
        StreamingZenleNoVideoDataCreator()

    private class StreamingZenleNoVideoDataCreator : Parcelable.Creator<StreamingZenleNoVideoData> {
      // Both fields are non-null, so each !! read throws if the parcel holds a null string at that
      // position.
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        StreamingZenleNoVideoData(
            videoId = readString()!!,
            streamingUrl = readString()!!,
        )
      }

      override fun newArray(size: Int): Array<StreamingZenleNoVideoData?> = arrayOfNulls(size)
    }
  }
}
