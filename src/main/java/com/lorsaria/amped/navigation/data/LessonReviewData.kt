/*
 * Carries a lesson's activity data together with the audio engine's results string, parcelled as
 * the activity data stream followed by that string, which the creator reads back in the same
 * order.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class LessonReviewData(
    val lessonActivityData: LessonActivityData,
    val audioEngineResults: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        lessonActivityData.writeToParcel(dest, flags)
        dest.writeString(audioEngineResults)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonReviewData> = LessonReviewDataCreator()
    }

    class LessonReviewDataCreator : Parcelable.Creator<LessonReviewData> {
        /**
         * The cast requires a non-null string, which holds because audioEngineResults is a
         * non-null property.
         */
        override fun createFromParcel(source: Parcel): LessonReviewData {
            return LessonReviewData(
                LessonActivityData.CREATOR.createFromParcel(source),
                source.readString() as String
            )
        }

        override fun newArray(p0: Int): Array<LessonReviewData?> {
            return arrayOfNulls(p0)
        }
    }
}
