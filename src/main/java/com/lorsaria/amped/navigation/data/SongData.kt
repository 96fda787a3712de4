/*
 * Moves song details through a Parcel, writing the strings in declaration order and the optional
 * difficulty last as a flag plus value. It is a plain class, so it gets no generated equals,
 * hashCode or copy.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

class SongData(
  val songId: String?,
  val title: String,
  val artist: String,
  val genre: String,
  val label: String?,
  val difficulty: Int?,
) : Parcelable {
  /** The fields under the names the lesson screens use: the song's image and its lesson count. */
  val id: String? get() = songId
  val plistId: String? get() = songId
  val imageUrl: String? get() = label
  val lessonCount: Int? get() = difficulty

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(songId)
    writeString(title)
    writeString(artist)
    writeString(genre)
    writeString(label)
    // Presence flag, followed by the difficulty when present
    if (difficulty == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(difficulty)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SongData> = SongDataCreator()

    private class SongDataCreator : Parcelable.Creator<SongData> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // title, artist and genre are non-null, so readString()!! throws if the parcel holds null
        // at those positions; songId and label may come back null.
        SongData(
            songId = readString(),
            title = readString()!!,
            artist = readString()!!,
            genre = readString()!!,
            label = readString(),
            difficulty = if (readInt() == 0) null else readInt(),
        )
      }

      override fun newArray(size: Int): Array<SongData?> = arrayOfNulls(size)
    }
  }
}
