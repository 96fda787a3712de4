/*
 * Bundles a nested lesson activity object with score fields and display extras, sent through a
 * Parcel. The score section repeats the LessonScoreData layout but is written here field by field
 * rather than through that class. Writer and creator must keep one order: nested object, score
 * fields, skills, package name, flagged difficulty, image URL.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class ResultScreenData(
  val lessonActivityData: LessonActivityData,
  val stars: Int,
  val xp: Float,
  val xpPercentage: Float,
  val chordAccuracy: Float,
  val noteAccuracy: Float,
  val noteStreak: Int,
  val isPracticeMode: Boolean,
  val newlyAcquiredSkills: LinkedHashSet<String>,
  val packageName: String?,
  val songDifficultyText: Int?,
  val backgroundImageUrl: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The nested object writes into this same parcel first, so its bytes sit ahead of stars and the
   * creator must call its CREATOR before any other read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) =
    with(parcel) {
      // Write the lesson activity data
      lessonActivityData.writeToParcel(parcel, flags)

      // Write the lesson score data
      writeInt(stars)
      writeFloat(xp)
      writeFloat(xpPercentage)
      writeFloat(chordAccuracy)
      writeFloat(noteAccuracy)
      writeInt(noteStreak)
      writeInt(if (isPracticeMode) 1 else 0)
      // The skill count precedes the strings; an empty set writes only 0 and reads back as an
      // empty set.
      writeInt(newlyAcquiredSkills.size)
      newlyAcquiredSkills.forEach { writeString(it) }
      writeString(packageName)

      // Write 0 if songDifficultyText is null, or 1 followed by its value
      if (songDifficultyText == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(songDifficultyText)
      }

      // Write backgroundImageUrl
      writeString(backgroundImageUrl)
    }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ResultScreenData> = ResultScreenDataCreator()
    private class ResultScreenDataCreator : Parcelable.Creator<ResultScreenData> {
      override fun createFromParcel(parcel: Parcel): ResultScreenData =
        with(parcel) {
          ResultScreenData(
            // Read LessonActivityData
            lessonActivityData = LessonActivityData.CREATOR.createFromParcel(parcel),
            // Read LessonScoreData
            stars = readInt(),
            xp = readFloat(),
            xpPercentage = readFloat(),
            chordAccuracy = readFloat(),
            noteAccuracy = readFloat(),
            noteStreak = readInt(),
            isPracticeMode = readInt() != 0,
            newlyAcquiredSkills =
              LinkedHashSet<String>().also { skillsList ->
                repeat(readInt()) {
                  // readString()!! throws if a null string appears where a skill is expected,
                  // because the set holds only non-null strings.
                  skillsList.add(readString()!!)
                }
              },
            packageName = readString(),
            songDifficultyText = if (readInt() == 0) null else readInt(),
            backgroundImageUrl = readString(),
          )
        }

      override fun newArray(size: Int): Array<ResultScreenData?> = arrayOfNulls(size)
    }
  }
}
