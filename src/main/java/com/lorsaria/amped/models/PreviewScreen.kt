/*
 * Describes one preview step, either a video or not, with an optional URL and an optional music
 * switch, and sends it through a Parcel. The writer and PreviewScreenCreator read and write the
 * same four fields in the same order.
 */
package com.lorsaria.amped.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreviewScreen (
  val id: String,
  val isVideo: Boolean,
  val url :  String? = null,
  val musicEnabled : Boolean? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    dest.writeInt(if (this.isVideo) 1 else 0)
    dest.writeString(this.url)
    // musicEnabled has three states in two ints: null writes 0, while true or false writes 1
    // followed by 1 or 0.
    val enabled = this.musicEnabled
    if (enabled == null) {
      dest.writeInt(0)
    }else {
      dest.writeInt(1)
      dest.writeInt(if(enabled) 1 else 0)
    }
  }

  class PreviewScreenCreator : Parcelable.Creator<PreviewScreen> {
    /**
     * In the last argument, the second int is read only when the presence flag is nonzero, which
     * mirrors the writer.
     */
    override fun createFromParcel(parcel: Parcel): PreviewScreen {
      return PreviewScreen(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt()!=0
      )
    }

    override fun newArray(size: Int): Array<PreviewScreen?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PreviewScreen> = PreviewScreenCreator()
  }

}
