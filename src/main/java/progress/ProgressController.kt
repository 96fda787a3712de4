/*
 * Reads a user's lesson progress from the app data of the current session: stars per star
 * reference (grades, 0 to 3), scores and accuracy per reference, the per-tier grade details
 * (bronze, silver, gold, diamond) and the earned achievement ids (skills), read from the app data
 * the session repository keeps (MyApp.provideAppData); with no app data every count is 0.
 */
package progress

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.progress.model.ProgressModel
import model.session.UserAppData

class ProgressController {

    fun getStars(ref: String): Int = starCount(ref)

    fun countStars(ref: String): Int = starCount(ref)

    fun isStarred(ref: String): Boolean = starCount(ref) > 0

    fun hasStar(ref: String): Boolean = starCount(ref) > 0

    /**
     * Stars earned on the scored (not audio, not video) lessons of a song, each star reference
     * counted once.
     */
    fun currentStars(song: VeldeVia): Int = scoredRefs(song).sumOf { starCount(it) }

    /**
     * The most stars a song can give: MAX_STARS for each distinct scored star reference.
     */
    fun totalStars(song: VeldeVia): Int = scoredRefs(song).size * MAX_STARS

    fun getCurrentStars(song: VeldeVia): Int = currentStars(song)

    fun getMaxStars(song: VeldeVia): Int = totalStars(song)

    private fun scoredRefs(song: VeldeVia): List<String> =
        song.lessons.filter { it.hasScore }.map { it.starRef }.distinct()

    fun isAchievementUnlocked(id: String): Boolean = isAchievementEarned(id)

    fun getCompliance(ref: String): Int = store?.notes_scores?.get(ref) ?: 0

    fun getAccuracy(ref: String): Int = rating(ref)

    fun getStability(ref: String): Int = store?.rhythm_scores?.get(ref) ?: 0

    fun getPoints(ref: String): Int = pointsOf(ref)

    fun completedDailyLessons(): Int = store?.daily_lesson_count ?: 0

    /**
     * Keeps the level the user last opened, with its number.
     */
    fun update(progress: ProgressModel) {
        lastProgress = progress
    }

    fun saveProgress(progress: ProgressModel) = update(progress)

    companion object {
        const val MAX_STARS = 3

        private val store: UserAppData? get() = MyApp.provideAppData()

        @JvmStatic
        var lastProgress: ProgressModel? = null
            private set

        @JvmStatic
        fun appData(): UserAppData? = store

        /**
         * Stars earned for a star reference, capped at MAX_STARS; a reference never played has 0.
         */
        @JvmStatic
        fun starCount(ref: String): Int = (store?.grades?.get(ref) ?: 0).coerceIn(0, MAX_STARS)

        @JvmStatic
        fun getStarsForLesson(ref: String): Int = starCount(ref)

        @JvmStatic
        fun score(ref: String): Int = store?.scores?.get(ref) ?: 0

        @JvmStatic
        fun getScore(ref: String): Int = score(ref)

        @JvmStatic
        fun rating(ref: String): Int = store?.accuracyScores?.get(ref) ?: 0

        /**
         * Points are the scores of all tiers the reference has a grade detail for.
         */
        @JvmStatic
        fun pointsOf(ref: String): Int = store?.grades_detail?.get(ref)?.values?.sumOf { it.score } ?: 0

        /**
         * Bonus points come from the diamond tier only.
         */
        @JvmStatic
        fun bonusPoints(ref: String): Int = store?.grades_detail?.get(ref)?.get(DIAMOND)?.score ?: 0

        @JvmStatic
        fun getBronzeStarsForLesson(ref: String): Int = tierGrade(ref, BRONZE)

        @JvmStatic
        fun getSilverStarsForLesson(ref: String): Int = tierGrade(ref, SILVER)

        @JvmStatic
        fun getGoldStarsForLesson(ref: String): Int = tierGrade(ref, GOLD)

        @JvmStatic
        fun getDiamondStarsForLesson(ref: String): Int = tierGrade(ref, DIAMOND)

        @JvmStatic
        fun isAchievementEarned(id: String): Boolean = store?.skills?.containsKey(id) ?: false

        @JvmStatic
        fun isValidId(id: String): Boolean = isAchievementEarned(id)

        @JvmStatic
        fun isTierVisible(id: String): Boolean = isAchievementEarned(id)

        private const val BRONZE = "bronze"
        private const val SILVER = "silver"
        private const val GOLD = "gold"
        private const val DIAMOND = "diamond"

        private fun tierGrade(ref: String, tier: String): Int =
            store?.grades_detail?.get(ref)?.get(tier)?.grade ?: 0
    }
}
