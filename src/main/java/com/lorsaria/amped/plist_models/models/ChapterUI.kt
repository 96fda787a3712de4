/*
 * Holds one chapter's display data and sends it between Android components as a Parcel. The
 * secondary constructor and writeToParcel must read and write the fields in the same order with
 * the same encoding. The two nullable object-like values, achievement and levelIndex, get an int
 * presence flag. equals and hashCode use all twenty properties, so two instances match only when
 * every field matches.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.models.Achievement

data class ChapterUI(
    val courseId: String,
    val chapterId: String?,
    val title: String,
    val description: String,
    val imageUrl: String,
    val type: String?,
    val achievement: Achievement?,
    val currentAchievements: Int,
    val totalAchievements: Int,
    val currentStars: Int,
    val totalStars: Int,
    val currentSongs: Int,
    val totalSongs: Int,
    val xp: Int,
    val isPremium: Boolean,
    val state: String,
    val completedAudioUrl: String?,
    val isCourseCompleted: Boolean,
    val scrollToPosition: Boolean,
    val levelIndex: Int? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a mismatch shifts every
     * later value. The non-null String fields use !!, so a parcel holding null in one of those
     * slots throws. Booleans come back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Achievement.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) 

    /**
     * Nullable strings go through writeString directly, but achievement and levelIndex are written
     * as a 0/1 flag followed by the value only when it is present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(chapterId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(type)
        // The flag must come before the achievement's own data, because the reader checks it to
        // decide whether to call Achievement.CREATOR at all.
        if (achievement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            achievement.writeToParcel(parcel, flags)
        }
        parcel.writeInt(currentAchievements)
        parcel.writeInt(totalAchievements)
        parcel.writeInt(currentStars)
        parcel.writeInt(totalStars)
        parcel.writeInt(currentSongs)
        parcel.writeInt(totalSongs)
        parcel.writeInt(xp)
        // Parcel has no boolean slot here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeString(state)
        parcel.writeString(completedAudioUrl)
        parcel.writeInt(if (isCourseCompleted) 1 else 0)
        parcel.writeInt(if (scrollToPosition) 1 else 0)
        // For example, levelIndex 3 writes 1 then 3, while null writes only 0. This lets the
        // reader tell null apart from a real index of 0.
        if (levelIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levelIndex)
        }
    }

    /**
     * Returns 0 to signal that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every property in declaration order and returns at the first difference.
     * achievement is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChapterUI) return false

        if (courseId != other.courseId) return false
        if (chapterId != other.chapterId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (type != other.type) return false
        if (achievement != other.achievement) return false
        if (currentAchievements != other.currentAchievements) return false
        if (totalAchievements != other.totalAchievements) return false
        if (currentStars != other.currentStars) return false
        if (totalStars != other.totalStars) return false
        if (currentSongs != other.currentSongs) return false
        if (totalSongs != other.totalSongs) return false
        if (xp != other.xp) return false
        if (isPremium != other.isPremium) return false
        if (state != other.state) return false
        if (completedAudioUrl != other.completedAudioUrl) return false
        if (isCourseCompleted != other.isCourseCompleted) return false
        if (scrollToPosition != other.scrollToPosition) return false
        if (levelIndex != other.levelIndex) return false

        return true
    }

    /**
     * Folds each property into the result with the usual multiplier of 31, and null contributes 0.
     * Each field used in equals is also hashed here, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = courseId.hashCode()
        result = 31 * result + (chapterId?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (achievement?.hashCode() ?: 0)
        result = 31 * result + currentAchievements
        result = 31 * result + totalAchievements
        result = 31 * result + currentStars
        result = 31 * result + totalStars
        result = 31 * result + currentSongs
        result = 31 * result + totalSongs
        result = 31 * result + xp
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (completedAudioUrl?.hashCode() ?: 0)
        result = 31 * result + isCourseCompleted.hashCode()
        result = 31 * result + scrollToPosition.hashCode()
        result = 31 * result + (levelIndex?.hashCode() ?: 0)
        return result
    }

    /**
     * The companion is named CREATOR so Android can find the Parcelable.Creator it needs to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChapterUI> {
        override fun createFromParcel(parcel: Parcel): ChapterUI {
            return ChapterUI(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ChapterUI?> {
            return arrayOfNulls(size)
        }
    }
}
