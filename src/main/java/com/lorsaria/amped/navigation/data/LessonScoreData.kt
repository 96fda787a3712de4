/*
 * Carries a lesson's score results through an Android Parcel, writing each field in a fixed order
 * that the creator reads back in exactly that order. The skills set travels as a count followed by
 * that many strings, and a LinkedHashSet keeps their order through the round trip.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class LessonScoreData(
    val stars: Int,
    val xp: Float,
    val xpPercentage: Float,
    val chordAccuracy: Float,
    val noteAccuracy: Float,
    val noteStreak: Int,
    val isPracticeMode: Boolean,
    val newlyAcquiredSkills: LinkedHashSet<String>,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int,
  ) = with(parcel) {
    writeInt(stars)
    writeFloat(xp)
    writeFloat(xpPercentage)
    writeFloat(chordAccuracy)
    writeFloat(noteAccuracy)
    writeInt(noteStreak)
    // The flag travels as 1 or 0, and the reader treats any nonzero int as true.
    writeInt(if (isPracticeMode) 1 else 0)
    // The count must come first so the reader knows how many strings follow; for skills A and B
    // this writes 2, A, B.
    writeInt(newlyAcquiredSkills.size)
    newlyAcquiredSkills.forEach { writeString(it) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LessonScoreData> = LessonScoreDataCreator()
    private class LessonScoreDataCreator : Parcelable.Creator<LessonScoreData> {
      override fun createFromParcel(parcel: Parcel): LessonScoreData = with(parcel) {
        LessonScoreData(
            stars = readInt(),
            xp = readFloat(),
            xpPercentage = readFloat(),
            chordAccuracy = readFloat(),
            noteAccuracy = readFloat(),
            noteStreak = readInt(),
            isPracticeMode = readInt() != 0,
            newlyAcquiredSkills = LinkedHashSet<String>().also { skillsList ->
              repeat(readInt()) {
                skillsList.add(readString()!!)
              }
            })
      }

      override fun newArray(size: Int): Array<LessonScoreData?> = arrayOfNulls(size)
    }
  }
}
