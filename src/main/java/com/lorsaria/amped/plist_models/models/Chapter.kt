/*
 * Holds one course chapter and turns it into the forms the app uses. getChapterUI walks the
 * chapter's levels, songs and lessons and asks ProgressController's static functions for stars,
 * scores and achievement ids. It then packs those totals, with course-level fallbacks, into a
 * ChapterUI. mapToVeldeVia reshapes the chapter into a VeldeVia built from its first level's
 * first song, and the derived properties read afterChapter, achievements, state and
 * activeAfterDate. Equality and hashing are written out over every constructor field, and
 * writeToParcel and ParcelCreator must write and read the fields in exactly the same order.
 */
package com.lorsaria.amped.plist_models.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.models.VeldeVia
import images.ImageUrlResolver
import logging.Logger
import premium.PremiumChecker
import progress.ProgressController
import app.gamedata.sync.TierVisible
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Model for a chapter of a course.
 */
@Keep
data class Chapter(
    val id: String,
    val title: String,
    val subtitle: String,
    val difficultyLevel: Int?,
    val header: String?,
    val genre: String?,
    val imageUrl: String,
    val activeAfterDate: String?,
    var chapterImageUrl: String?,
    val hasLockedCondition: Locked?,
    val state: String?,
    val isPremium: Boolean?,
    val achievements: List<Achievement>?,
    val levels: List<Level>,
    val afterChapter: List<AfterChapter>?,
    @get:JvmName("visibleForTiersList") val visibleForTiers: List<String>?,
    val totalStars: Int,
    val totalAchievements: Int,
) : TierVisible, Parcelable {
    override fun getVisibleForTiers(): List<String>? = visibleForTiers


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = ParcelCreator()
    }

    /**
     * Converts the current [Chapter] object to a [ChapterUI] object representation.
     * This method associates a chapter with its corresponding course and prepares the data to be used in
     * the UI. It computes metrics such as stars, lessons, and achievements specific to the chapter.
     *
     * @param host The base host URL for image resolution.
     * @param courses The list of available [Course] objects to find the course associated with this chapter.
     * @param scrollAtStart Passed on to the [ChapterUI].
     * @return A [ChapterUI] object containing the data needed for the UI representation of this chapter.
     * @throws IllegalStateException If the chapter does not belong to any course in the provided list.
     */
    fun getChapterUI(host: String, courses: List<Course>, scrollAtStart: Boolean = true): ChapterUI {
        // The owning course is found by list membership, which goes through the overridden equals.
        // A Chapter copy that differs in any field, even the mutable chapterImageUrl, matches no
        // course, and the check below then throws IllegalStateException.
        val course = courses.firstOrNull { c: Course -> c.chapters.contains(this) }
        check(course != null) { "no course found for the chapter $id" }
        val levels = this.levels
        var totalScore = 0
        val achievementIds: MutableList<String> = mutableListOf()
        var difficultyOfChapter = 0

        var totalPlayableLessons = 0
        ProgressController()
        var totalDeserved = 0
        var totalStarDeserved = 0
        var totalPoints = 0
        var totalReward = 0
        var totalBonusPoints = 0
        val songs: MutableList<VeldeVia> = mutableListOf()
        // Songs from every level are gathered into one list, so a song that appears in two levels
        // is added twice and counted twice below.
        for (level in levels) {
            songs.addAll(level.songs)
        }
        for (song in songs) {

            // difficultyOfChapter ends up equal to the number of songs collected, duplicates
            // included.
            difficultyOfChapter++
            for (data in song.lessons) {
                // a song counts once one of its non-video lessons has stars
                if (!data.isVideo) {
                    // The break stops at the first starred non-video lesson, so each song adds at
                    // most one to totalPlayableLessons; for example, three songs of which two have
                    // a starred lesson give 2.
                    if (ProgressController.starCount(data.starRef) > 0) {
                        totalPlayableLessons++
                        break
                    }
                }
            }

        }

        val lessons = songs.flatMap {
            it.lessons
        }
        // Lessons without achievements are dropped before flattening, and the loop below
        // deduplicates ids so an achievement shared by several lessons counts once.
        val donables = lessons.filter { it.achievements != null }
        val achievements = donables.flatMap {
            it.achievements.orEmpty()
        }
        val achievementsRef = achievements.map { it.id }

        // add the valid achievement ids of the chapter's lessons
        for (id in achievementsRef.distinct()) {

            // Only ids accepted by ProgressController.isValidId are kept, and the size of
            // achievementIds is what the UI receives.
            if (ProgressController.isValidId(id)) {
                achievementIds.add(id)
            }
        }

        // Each distinct starRef of a scored lesson is counted once and raises totalDeserved by 3;
        // four distinct refs give a maximum of 12 against the summed starCount.
        for (id in lessons.filter { it.hasScore }.map { it.starRef }.distinct()) {
            totalDeserved += 3
            totalStarDeserved += ProgressController.starCount(id)
            totalScore += ProgressController.score(id)
            totalPoints += ProgressController.rating(id)
            totalReward += ProgressController.pointsOf(id)
            totalBonusPoints += ProgressController.bonusPoints(id)
        }


        // averages per played song
        if (totalPlayableLessons != 0) {
            // The sums cover every scored lesson but are divided, using integer division, by the
            // number of songs counted as played. For example, scores of 90, 80 and 70 over 2
            // played songs give 120. With no played song the sums stay undivided, and
            // totalStarDeserved and totalBonusPoints are never divided.
            totalScore /= totalPlayableLessons
            totalPoints /= totalPlayableLessons
            totalReward /= totalPlayableLessons
        }

        // HIDDEN takes priority only through isDeprecated, so a HIDDEN chapter while notifications
        // are enabled falls through to the activity test.
        val state =
            if (isDeprecated) "HIDDEN" else if (this.isActive) "ACTIVE" else "COMING_SOON"

        // The arguments are positional and must follow ChapterUI's constructor order. The audio
        // falls back to the course's completedAudioUrl when the chapter's own value is null.
        val chapterUI = ChapterUI(
            course.id,
            id,
            title,
            subtitle,
            ImageUrlResolver.resolve(host, course.chapterImage),
            course.type,
            this.achievements?.find { it.type == "chapter" && it.hasImage() } ?: course.achievements.find {
                it.hasImage()
            },
            achievementIds.size,
            totalAchievements,
            totalStarDeserved,
            totalDeserved,
            totalPlayableLessons,
            difficultyOfChapter,
            totalBonusPoints,
            course.isPremium,
            state,
            completedAudioUrl
                ?: course.getCompletedAudioUrl(),
            PremiumChecker.check(
                levels
            ),
            scrollAtStart
        )
        return chapterUI
    }

    val completedAudioUrl: String?
        /**
         * The chapter audio is taken from its first achievement.
         */
        get() {
            // Only the first achievement is consulted, and a null or empty list gives null.
            val lucky = achievements.orEmpty().firstOrNull()
            return lucky?.audioUrl
        }

    /**
     * A null afterChapter counts as having no follow-ups, so this and the next three properties
     * give false or zero.
     */
    val hasNextCourse: Boolean
        /**
         * check if the chapter should be followed by the next course
         */
        get() = afterChapter?.any { it.isNextCourse } ?: false

    val hasRecommendedGuides: Boolean
        /**
         * check if the chapter should be followed by the guides recommendations
         */
        get() = afterChapter?.any { it.type == "guides" } ?: false

    val hasRecommendedSongs: Boolean
        /**
         * check if the chapter should be followed by the songs recommendations
         */
        get() = afterChapter?.any { it.type == "songs" } ?: false

    /**
     * Counts the same isNextCourse entries that hasNextCourse tests, so it is above zero exactly
     * when hasNextCourse is true.
     */
    val nbNextCourses: Int
        /**
         * number of next courses that should follow the chapter
         */
        get() = afterChapter?.count { it.isNextCourse } ?: 0

    fun mapToVeldeVia(chapterImg: String?): VeldeVia {
        // The header is preferred for the song heading, with the subtitle as fallback.
        val songHead = header ?: subtitle

        // The lessons come from the first song of the first level, so a chapter with no levels, or
        // whose first level has no songs, throws NoSuchElementException.
        return VeldeVia(
            id,
            title,
            "",
            difficultyLevel,
            activeAfterDate,
            imageUrl,
            chapterImg,
            arrayListOf(subtitle),
            null,
            ArrayList(),
            null,
            songHead,
            levels.first().songs.first().lessons,
            "ACTIVE"
        ).also {
            // Logs on every call.
            Logger.log("print out famous song header ${header} sub=$subtitle title =$title image=$imageUrl")

        }
    }

    /**
     * Lists only constructor fields; derived properties such as isActive are left out.
     */
    override fun toString(): String {
        return "Chapter(id=$id, title=$title, subtitle=$subtitle, difficultyLevel=$difficultyLevel, " +
                "header=$header, genre=$genre, imageUrl=$imageUrl, activeAfterDate=$activeAfterDate, " +
                "chapterImageUrl=$chapterImageUrl, hasLockedCondition=$hasLockedCondition, " +
                "state=$state, isPremium=$isPremium, achievements=$achievements, levels=$levels, " +
                "afterChapter=$afterChapter, visibleForTiers=$visibleForTiers, totalStars=$totalStars, " +
                "totalAchievements=$totalAchievements)"
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier. A null field contributes 0,
     * and difficultyLevel adds its integer value directly. Any field added to equals must also be
     * added here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (difficultyLevel ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (activeAfterDate?.hashCode() ?: 0)
        result = 31 * result + (chapterImageUrl?.hashCode() ?: 0)
        result = 31 * result + (hasLockedCondition?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (isPremium?.hashCode() ?: 0)
        result = 31 * result + (achievements?.hashCode() ?: 0)
        result = 31 * result + levels.hashCode()
        result = 31 * result + (afterChapter?.hashCode() ?: 0)
        result = 31 * result + (visibleForTiers?.hashCode() ?: 0)
        result = 31 * result + totalStars
        result = 31 * result + totalAchievements
        return result
    }

    /**
     * Compares every constructor field. Because chapterImageUrl is a var, changing it changes both
     * equality and hashCode, which affects the course lookup in getChapterUI and any hashed
     * collection holding the chapter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chapter) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (difficultyLevel != other.difficultyLevel) return false
        if (header != other.header) return false
        if (genre != other.genre) return false
        if (imageUrl != other.imageUrl) return false
        if (activeAfterDate != other.activeAfterDate) return false
        if (chapterImageUrl != other.chapterImageUrl) return false
        if (hasLockedCondition != other.hasLockedCondition) return false
        if (state != other.state) return false
        if (isPremium != other.isPremium) return false
        if (achievements != other.achievements) return false
        if (levels != other.levels) return false
        if (afterChapter != other.afterChapter) return false
        if (visibleForTiers != other.visibleForTiers) return false
        if (totalStars != other.totalStars) return false
        if (totalAchievements != other.totalAchievements) return false

        return true
    }

    val isActive: Boolean
        /**
         * A chapter with an activation date is active from that date on;
         * without a date it is active unless its state says otherwise.
         */
        get() {
            // A null or empty activeAfterDate falls back to the state test. Any text that is not
            // eight digits of year, month and day makes LocalDate.parse throw
            // DateTimeParseException.
            val isActive: Boolean = if (!activeAfterDate.isNullOrEmpty()) {
                val activationDate = LocalDate.parse(
                    activeAfterDate,
                    DateTimeFormatter.ofPattern("yyyyMMdd")
                )
                // Compared with the device's current date in the default zone. The chapter is
                // active on the activation day itself and every later day, and a future date gives
                // false whatever the state.
                val today = LocalDate.now()


                activationDate.isEqual(today) || activationDate.isBefore(today)
            } else {
                // Without a date, a null state counts as active.
                state == null || state == "ACTIVE"
            }

            return isActive
        }

    val isDeprecated: Boolean
        /**
         * Check if a chapter should be hidden
         *
         * @return true if the chapter should be hidden, false otherwise
         */
        get() = state == "HIDDEN" && !MyApp.notificationsEnabled

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {

            // Each nullable non-string field is written as a presence int, 0 or 1, followed by the
            // value only when it is present. writeString handles null by itself. ParcelCreator
            // must read in exactly this order, or every later field shifts.
            writeString(id)
            writeString(title)
            writeString(subtitle)
            if (difficultyLevel == null) writeInt(0) else {
                writeInt(1)
                writeInt(difficultyLevel)
            }
            writeString(header)
            writeString(genre)
            writeString(imageUrl)
            writeString(activeAfterDate)
            writeString(chapterImageUrl)
            if (hasLockedCondition == null) writeInt(0) else {
                writeInt(1)
                hasLockedCondition.writeToParcel(this, flags)
            }

            writeString(state)
            if (isPremium == null) writeInt(0) else {
                writeInt(1)
                // After the presence marker the Boolean is stored as 1 or 0, so a present false
                // writes 1 and then 0.
                writeInt(if (isPremium) 1 else 0)
            }

            if (achievements == null) writeInt(0) else {
                writeInt(1)
                // Lists are written as a size followed by each element's own parcel form. levels
                // has no presence marker because it is non-null.
                writeInt(achievements.size)
                for (achievement in achievements) achievement.writeToParcel(this, flags)
            }

            writeInt(levels.size)
            for (level in levels) level.writeToParcel(this, flags)

            if (afterChapter == null) writeInt(0) else {
                writeInt(1)
                writeInt(afterChapter.size)
                for (ac in afterChapter) ac.writeToParcel(this, flags)
            }
            // writeStringList handles null itself and is read back by createStringArrayList.
            writeStringList(visibleForTiers)
            writeInt(totalStars)
            writeInt(totalAchievements)
        }
    }

    /**
     * Reads the fields positionally in writeToParcel's order. The !! on id, title, subtitle and
     * imageUrl throws NullPointerException if the parcel holds null in those slots.
     */
    class ParcelCreator : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            return with(parcel) {
                Chapter(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else {
                        Locked.CREATOR.createFromParcel(parcel)
                    },
                    readString(),
                    if (readInt() == 0) null else (readInt() != 0),
                    if (readInt() == 0) null else {
                        // The list is allocated at the stored size, and then each element is
                        // parsed by its own CREATOR; levels is read the same way but without a
                        // presence marker.
                        val n = readInt()
                        val list = ArrayList<Achievement>(n)
                        for (i in 0 until n) list += Achievement.CREATOR.createFromParcel(parcel)
                        list
                    },
                    levels = {
                        val n = readInt()
                        val list = ArrayList<Level>(n)
                        for (i in 0 until n) list += Level.CREATOR.createFromParcel(parcel)
                        list
                    }(),
                    if (readInt() == 0) null else {
                        val n = readInt()
                        val list = ArrayList<AfterChapter>(n)
                        for (i in 0 until n) list += AfterChapter.CREATOR.createFromParcel(parcel)
                        list
                    },
                    createStringArrayList(),
                    readInt(),
                    readInt()
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }

    }

}
