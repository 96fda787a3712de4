/*
 * Describes one lesson's content and metadata and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and
 * LessonDataCreator.createFromParcel reads them back in exactly that order, so the two must always
 * be edited together. Each nullable nested value is prefixed by a 0/1 presence flag, and each list
 * also by its size, before the elements themselves. The CREATOR companion field is what the
 * platform looks up to rebuild instances.
 */
package com.lorsaria.amped.plist_models.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.models.PreviewScreen

@Keep
data class LessonData(
    val id: String,
    val lessonNumber: Int,
    val lessonRef: String?,
    val scoreTable: ScoreTable?,
    val title: String,
    val starId: String?,
    val achievements: List<Achievement>?,
    val lessonPreviewScreen: List<PreviewScreen>?,
    val videoUrl: String?,
    val audioUrl: String?,
    @SerializedName("type") val lessonType: String?,
    val speeds: List<Float>?,
    val isPremium: Boolean,
    var courseId: String?,
    val goals: List<String>?,
    val tips: List<String>?,
) : Parcelable {
    /**
     * Falls back to the lesson id when no separate star id is set, so a reference is always
     * available.
     */
    val starRef get() = starId ?: id
    /**
     * The score table read under the name the score screen uses for it.
     */
    val calibrationOption: ScoreTable? get() = scoreTable
    val isAudio get() = lessonType == "audio"
    val isVideo get() = lessonType == "video"
    /**
     * Anything that is neither audio nor video, including a null or unrecognised type, counts as
     * scored; for example, type "practice" gives hasScore true.
     */
    val hasScore get() = !isAudio && !isVideo

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(lessonNumber)
        parcel.writeString(lessonRef)
        // A flag of 0 alone means null, while 1 is followed by the table's own fields, which the
        // reader consumes through ScoreTable.CREATOR.
        if (scoreTable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scoreTable.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(starId)
        if (achievements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many Achievement records follow; an empty list writes
            // 1 then 0 and reads back as empty, not null.
            parcel.writeInt(achievements.size)
            for (achievement in achievements) {
                achievement.writeToParcel(parcel, flags)
            }
        }
        if (lessonPreviewScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lessonPreviewScreen.size)
            for (screen in lessonPreviewScreen) {
                screen.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(videoUrl)
        parcel.writeString(audioUrl)
        parcel.writeString(lessonType)
        if (speeds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(speeds.size)
            for (speed in speeds) {
                parcel.writeFloat(speed)
            }
        }
        // The Boolean is stored as an int and read back as true for any non-zero value.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeString(courseId)
        // No manual flag is needed here: writeStringList records a null list itself and
        // createStringArrayList returns null for it.
        parcel.writeStringList(goals)
        parcel.writeStringList(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every read here must mirror the write order above; reading one field out of place shifts
     * every later value.
     */
    class LessonDataCreator : Parcelable.Creator<LessonData> {

        override fun createFromParcel(parcel: Parcel): LessonData {

            return LessonData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ScoreTable.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, flag 1 then size 2 makes the reader build a two-element list
                    // from two consecutive Achievement records.
                    parcel.readInt().let {
                        List(it) { i ->
                            Achievement.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt().let {
                        List(it) { i ->
                            PreviewScreen.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt().let {
                        List(it) { i ->
                            parcel.readFloat()
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        /**
         * The platform uses this to allocate typed arrays whose slots start as null.
         */
        override fun newArray(size: Int): Array<LessonData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonData> = LessonDataCreator()
    }
}
