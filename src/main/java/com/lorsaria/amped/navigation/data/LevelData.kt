/*
 * Carries optional level numbers plus song and lesson ids through a Parcel. Each nullable Int
 * becomes a presence flag followed by its value only when present, so a null costs one int and a
 * set level costs two; the creator mirrors this order field by field.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class LevelData(
    val openChordLevel: Int?,
    val soloLevel: Int?,

    val barreChordLevel: Int?,
    val powerChordLevel: Int?,

    val songId: String?,
    val lessonId: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    // Each level is written as a presence flag, followed by its value when present
    if (openChordLevel == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(openChordLevel)
    }
    if (soloLevel == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(soloLevel)
    }
    if (barreChordLevel == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(barreChordLevel)
    }
    if (powerChordLevel == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(powerChordLevel)
    }

    // writeString accepts null, so the ids need no flag of their own, and readString gives the
    // null back.
    writeString(songId)
    writeString(lessonId)
  }


  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<LevelData> = LevelDataCreator()

    private class LevelDataCreator : Parcelable.Creator<LevelData> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // Arguments are evaluated left to right, so each flag is read before its value; a flag of
        // 1 then 3 yields level 3, while a flag of 0 consumes nothing more.
        LevelData(
            openChordLevel = if (readInt() == 0) null else readInt(),
            soloLevel = if (readInt() == 0) null else readInt(),
            barreChordLevel = if (readInt() == 0) null else readInt(),
            powerChordLevel = if (readInt() == 0) null else readInt(),
            songId = readString(),
            lessonId = readString())
      }

      override fun newArray(size: Int): Array<LevelData?> = arrayOfNulls(size)
    }
  }
}
