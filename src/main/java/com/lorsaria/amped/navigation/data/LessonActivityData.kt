/*
 * Bundles everything a lesson screen needs into one Parcelable: the lesson and song models, their
 * source, a run of flags, optional level and lesson numbers and optional titles. writeToParcel and
 * LessonActivityDataCreator form a strict positional stream, with the nested lesson data first, so
 * adding or moving a field means changing both in the same order. Two flags are var, so they can
 * change after construction and are parcelled with their current values.
 */
package com.lorsaria.amped.navigation.data

import lessons.LessonSource
import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.plist_models.models.LessonData

data class LessonActivityData(
    val lessonData: LessonData,
    val origin: LessonSource,
    val isStrumming: Boolean,
    val showThickThinString: Boolean,
    val isBasicSkillsPackage: Boolean,
    val song: SongData,
    val lastLessonLevel: Boolean,
    val isVeldeVia: Boolean,
    val isIntroLesson: Boolean = false,
    val shouldDetectEmEasier: Boolean = false,
    val isNewbie: Boolean = false,
    val levelNumber: Int?,
    val totalLessonsInLevel: Int? = null,
    val courseTitle: String? = null,
    val chapterTitle: String? = null,
    val levelTitle: String? = null,
    val lessonNumber: Int?,
    var isSpeakerModeRequested: Boolean = false,
    var isPracticeMode: Boolean = false,
    val isOnboarding: Boolean = false
) : Parcelable {
    /**
     * The song read under the name the launch analytics use for it.
     */
    val songData: SongData get() = song

    /** The lesson under the names the loading screen and the lesson views use for it. */
    val lesson: LessonData get() = lessonData
    val settings: LessonData get() = lessonData
    val level: Int? get() = levelNumber

    /** A song lesson's loading screen shows the song's art; a course lesson's shows its level. */
    val showSongArt: Boolean get() = origin == LessonSource.SONGS_PLIST && song.imageUrl != null
    val showSongTitle: Boolean get() = levelNumber == null


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested LessonData writes itself inline here and is read back by its own CREATOR at
        // the same point in the stream.
        lessonData.writeToParcel(dest, flags)
        // The enum travels as its name; valueOf on read throws if that name is not a constant of
        // LessonSource.
        dest.writeString(origin.name)
        dest.writeInt(if (isStrumming) 1 else 0)
        dest.writeInt(if (showThickThinString) 1 else 0)
        dest.writeInt(if (isBasicSkillsPackage) 1 else 0)
        song.writeToParcel(dest, flags)
        dest.writeInt(if (lastLessonLevel) 1 else 0)
        dest.writeInt(if (isVeldeVia) 1 else 0)
        dest.writeInt(if (isIntroLesson) 1 else 0)
        dest.writeInt(if (shouldDetectEmEasier) 1 else 0)
        dest.writeInt(if (isNewbie) 1 else 0)
        // Nullable Ints use a 1/0 presence marker; for example, a levelNumber of 3 writes 1 then
        // 3, while null writes just 0.
        levelNumber?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        totalLessonsInLevel?.let {
            dest.writeInt(1)
            dest.writeInt(totalLessonsInLevel)
        } ?: dest.writeInt(0)
        // The titles may be null, and writeString and readString carry null directly, so they need
        // no marker.
        dest.writeString(courseTitle)
        dest.writeString(chapterTitle)
        dest.writeString(levelTitle)
        lessonNumber?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isSpeakerModeRequested) 1 else 0)
        dest.writeInt(if (isPracticeMode) 1 else 0)
        dest.writeInt(if (isOnboarding) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonActivityData> = LessonActivityDataCreator()
    }

    class LessonActivityDataCreator : Parcelable.Creator<LessonActivityData> {
        override fun createFromParcel(source: Parcel): LessonActivityData {
            // The arguments are read positionally in writer order, and each nullable Int reads its
            // marker first, reading a value only when the marker is nonzero.
            return LessonActivityData(
                LessonData.CREATOR.createFromParcel(source),
                LessonSource.valueOf(source.readString() as String),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                SongData.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(p0: Int): Array<LessonActivityData?> {
            return arrayOfNulls(p0)
        }
    }
}
