/*
 * Course holds one course's parsed catalogue data and turns it into the ChapterUI summary a screen
 * shows. Its status checks read the activation date, the state string and the global
 * MyApp.notificationsEnabled flag. getChapterUI walks chapters, then levels, songs and lessons,
 * and asks ProgressController for stored star counts for each distinct star reference. Songs in
 * deprecated chapters count toward song totals and earned stars, but only active chapters decide
 * the first chapter, the premium flag and the achievement ids.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.models.VeldeVia
import images.ImageUrlResolver
import premium.PremiumChecker
import progress.ProgressController
import app.gamedata.sync.TierVisible

@Keep
data class Course(
    val id: String,
    val type: String?,
    val title: String,
    val subtitle: String?,
    val difficultyLevel: Int?,
    val state: String?,
    val activeAfterDate: String?,
    val chapterImage: String?,
    val achievements: List<Achievement>,
    val imageUrl: String,
    val isPremium: Boolean,
    val chapters: List<Chapter>,
    @get:JvmName("visibleForTiersList") val visibleForTiers: List<String>?,
    val totalStars: Int,
    val totalAchievements: Int
) : TierVisible {
    override fun getVisibleForTiers(): List<String>? = visibleForTiers


    /**
     * Determines if the course is active based on activeAfterDate or state
     */
    fun isActive(): Boolean {
        // If activeAfterDate is set and not empty, check if current date is after it
        if (!activeAfterDate.isNullOrEmpty()) {
            // The date must be eight digits in year-month-day order; any other text makes
            // LocalDate.parse throw DateTimeParseException, so one malformed entry fails the whole
            // call.
            val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")
            val activeDate = java.time.LocalDate.parse(activeAfterDate, formatter)
            // LocalDate.now() uses the device's default time zone, so the switch to active happens
            // at local midnight.
            val today = java.time.LocalDate.now()
            
            // Return true if today is the active date or any date after it
            return today.isEqual(activeDate) || today.isAfter(activeDate)
        }
        
        // Otherwise, fall back to state check; a missing state counts as active
        return state == null || state == "ACTIVE"
    }
    
    /**
     * Determines if the course is deprecated and should not be shown
     * Only deprecated if state is "HIDDEN" AND notifications are disabled
     */
    fun isDeprecated(): Boolean {
        // This reads global app state, so the same course can report different results depending
        // on whether notifications are enabled.
        return state == "HIDDEN" && !MyApp.notificationsEnabled
    }

    /**
     * Check if course has multiple chapters
     */
    val hasSeveralChapters: Boolean
        get() = chapters.size > 1

    /**
     * Get completedAudioUrl from first achievement
     */
    fun getCompletedAudioUrl(): String? {
        // Returns null when the course has no achievements; getChapterUI uses this only as a
        // fallback to the first chapter's own URL.
        return achievements.firstOrNull()?.audioUrl
    }

    fun mapToVeldeVia(): VeldeVia {
        // Only the first chapter is mapped, paired with the course-level chapterImage; an empty
        // chapter list throws IndexOutOfBoundsException.
        return chapters[0].mapToVeldeVia(chapterImage)
    }

    /**
     * host is passed to ImageUrlResolver to build the image URL, and scrollAtStart is handed to
     * ChapterUI unchanged.
     */
    fun getChapterUI(host: String, scrollAtStart: Boolean = true): ChapterUI {

        // Filter out deprecated chapters
        val activeChapters = chapters.filter { !it.isDeprecated }
        
        // Get all levels of the active chapters
        val allLevels = activeChapters.flatMap { it.levels }
        // The premium result covers the levels of every non-deprecated chapter together and is
        // passed on to ChapterUI as purchaseTypes.
        val purchaseTypes: Boolean = PremiumChecker.hasPremium(allLevels)
        
        // first() throws NoSuchElementException if every chapter is deprecated or the list is
        // empty.
        val firstChapter = activeChapters.first()
        // Chapter id is only passed on when there is a single active chapter
        val chapterId = if (activeChapters.size == 1) firstChapter.id else null
        // The chapter's own completion audio wins, and the course's first achievement is used only
        // when the chapter has none.
        val completedAudioUrl = firstChapter.completedAudioUrl ?: getCompletedAudioUrl()

        val lastChapter = chapters
        ProgressController()
        
        // Count songs, and songs with at least one starred non-video lesson
        val activeSongs = lastChapter
            .filter { !it.isDeprecated }
            .flatMap { it.levels }
            .flatMap { it.songs }
        var totalSongs = activeSongs.size
        var startedSongs = activeSongs.count { song ->
            song.lessons.any { !it.isVideo && ProgressController.getStarsForLesson(it.starRef) > 0 }
        }

        // toSet removes duplicates, so lessons sharing a star reference count once: four scored
        // lessons using three references give 3 * 3 = 9 available stars.
        val starReferences = activeSongs
            .flatMap { it.lessons }
            .filter { it.hasScore }
            .map { it.starRef }.toSet()

        // Calculate stars based on completed references, not total stars earned
        val totalAvailableStars = starReferences.size * 3
        // Adds the stored stars for each distinct reference; with earned counts 3, 1 and 0 the
        // total is 4.
        val totalStars = starReferences.fold(0) { acc, ref -> acc + ProgressController.getStarsForLesson(ref) }
        
        // Calculate total silver star achievements separately
        val totalSilverStars = starReferences.fold(0) { acc, ref -> acc + ProgressController.getSilverStarsForLesson(ref) }
        // Calculate total bronze star achievements separately
        val totalBronzeStars = starReferences.fold(0) { acc, ref -> acc + ProgressController.getBronzeStarsForLesson(ref) }
        // Calculate total gold star achievements separately
        val totalGoldStars = starReferences.fold(0) { acc, ref -> acc + ProgressController.getGoldStarsForLesson(ref) }
        // Calculate total diamond star achievements separately
        val totalDiamondStars = starReferences.fold(0) { acc, ref -> acc + ProgressController.getDiamondStarsForLesson(ref) }

        val completedRefs = starReferences
        val deprecatedSongs = lastChapter
            .filter { it.isDeprecated }
            .flatMap { it.levels }
            .flatMap { it.songs }
        // Songs from deprecated chapters are added after the active ones, so both totals cover
        // every chapter.
        totalSongs += deprecatedSongs.size
        startedSongs += deprecatedSongs.count { song ->
            song.lessons.any { !it.isVideo && ProgressController.getStarsForLesson(it.starRef) > 0 }
        }
        // References already counted among active songs are removed, so a lesson shared with an
        // active chapter adds its stars only once.
        val deprecatedCompletedRefs = deprecatedSongs
            .flatMap { it.lessons }
            .filter { it.hasScore }
            .map { it.starRef }
            .filter { it !in completedRefs }
            .toSet()
        val deprecatedStars = deprecatedCompletedRefs.fold(0) { acc, ref -> acc + ProgressController.getStarsForLesson(ref) }
        val totalCompletedStars = totalStars + deprecatedStars
        // Each tier total is the active sum plus the sum over deprecated-only references, keeping
        // the split made at the line above.
        val totalAchievements = totalSilverStars + deprecatedCompletedRefs.fold(0) { acc, ref -> acc + ProgressController.getSilverStarsForLesson(ref) }
        val totalInProgressStars = totalBronzeStars + deprecatedCompletedRefs.fold(0) { acc, ref -> acc + ProgressController.getBronzeStarsForLesson(ref) }
        val totalGoldStarsFinal = totalGoldStars + deprecatedCompletedRefs.fold(0) { acc, ref -> acc + ProgressController.getGoldStarsForLesson(ref) }
        val totalDiamondStarsFinal = totalDiamondStars + deprecatedCompletedRefs.fold(0) { acc, ref -> acc + ProgressController.getDiamondStarsForLesson(ref) }
        
        // Only active chapters supply achievement ids, and mapNotNull skips lessons whose
        // achievements list is null; the set removes repeated ids.
        val allAchievementRefs = activeChapters
            .flatMap { it.levels }
            .flatMap { it.songs }
            .flatMap { it.lessons }
            .mapNotNull { it.achievements }
            .flatMap { it }
            .map { it.id }
            .toSet()
        
        // Find which achievements are visible based on current tier
        val achievementList = allAchievementRefs.filter { ProgressController.isTierVisible(it) }

        if (startedSongs != 0) {
            val averageSilverStars = totalAchievements / startedSongs
            val averageBronzeStars = totalInProgressStars / startedSongs
            val averageGoldStars = totalGoldStarsFinal / startedSongs
        }

        // Deprecated references add only the stars already earned, not three each, so a deprecated
        // lesson with 2 stars raises completed and available by 2 each.
        val totalAvailableStarsFinal = totalAvailableStars + deprecatedStars

        // ChapterUI takes its arguments by position, so their order must match its constructor;
        // the badge is the first chapter-type achievement with an image, else the course's first
        // achievement with an image.
        return ChapterUI(
            id,
            chapterId,
            this.title,
            firstChapter.subtitle,
            ImageUrlResolver.resolve(host, imageUrl),
            this.type,
            firstChapter.achievements?.filter { it.type == "chapter" }?.firstOrNull { it.hasImage() }
                ?: achievements.firstOrNull { it.hasImage() },
            achievementList.size,
            this.totalAchievements,
            totalCompletedStars,
            totalAvailableStarsFinal,
            startedSongs,
            totalSongs,
            totalDiamondStarsFinal,
            this.isPremium,
            when {
                // HIDDEN is checked first, so a hidden course reports HIDDEN even after its date.
                // With notifications on it falls through to isActive, and without a date that
                // gives COMING_SOON.
                this.isDeprecated() -> "HIDDEN"
                this.isActive() -> "ACTIVE"
                else -> "COMING_SOON"
            },
            completedAudioUrl,
            purchaseTypes,
            scrollAtStart
        )
    }
}
