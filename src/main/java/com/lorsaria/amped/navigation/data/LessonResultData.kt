/*
 * Pairs a lesson's activity data with its score so both can travel together, parcelled as the
 * activity data's stream followed directly by the score's. toResultScreenData then flattens the
 * pair into the shape a results screen takes.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class LessonResultData(
        val lessonActivityData: LessonActivityData,
        val scoreData: LessonScoreData
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order matters because the creator reads the activity data first and then the score
        // data from the same parcel.
        lessonActivityData.writeToParcel(dest, flags)
        scoreData.writeToParcel(dest, flags)
    }

    fun toResultScreenData(): ResultScreenData {
        // Inside with, the unqualified names from stars through newlyAcquiredSkills are read from
        // scoreData, since this class declares none of them.
        return with (scoreData) {
            ResultScreenData(
                    lessonActivityData,
                    stars,
                    xp,
                    xpPercentage,
                    chordAccuracy,
                    noteAccuracy,
                    noteStreak,
                    isPracticeMode,
                    newlyAcquiredSkills,
                    packageName = lessonActivityData.song.label,
                    songDifficultyText = lessonActivityData.song.difficulty,
                    backgroundImageUrl = null
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonResultData> = LessonResultDataCreator()
    }

    class LessonResultDataCreator : Parcelable.Creator<LessonResultData> {
        override fun createFromParcel(source: Parcel): LessonResultData {
            return LessonResultData(
                    LessonActivityData.CREATOR.createFromParcel(source),
                    LessonScoreData.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(p0: Int): Array<LessonResultData?> {
            return arrayOfNulls(p0)
        }
    }
}
