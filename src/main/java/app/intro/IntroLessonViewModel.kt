/*
 * Decides whether the intro completion should show and builds launch data for the intro lesson.
 * Completion state comes from a per-user preference, read on demand into a StateFlow that starts
 * false. Lesson preparation reads the current course list, picks a song for the chosen skill level
 * and hands the finished launch data to a callback.
 */
package app.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lessons.LessonSource
import logging.Logger
import app.onboarding2.SkillLevel
import utils.UserSessionRepositoryProvider
import app.repository.UserSessionRepository

/**
 * ViewModel for managing intro onboarding lesson state and logic.
 */
class IntroLessonViewModel : ViewModel() {

    /**
     * Stays false until markOnboardingDone runs, since nothing else in this class writes it.
     */
    private val _onboardingDone = MutableStateFlow(value = false)
    val onboardingDone: StateFlow<Boolean> = _onboardingDone

    private val repository: UserSessionRepository = UserSessionRepositoryProvider.get(MyApp.AppAccessor)
    private val preferences = MyApp.AppAccessor.getInstance().appPreferences
    /**
     * Read from the repository on first use and then cached, so the preference key always uses the
     * id seen at that moment.
     */
    private val userId: String by lazy { repository.getUserId().toString() }

    override fun onCleared() {
        Logger.appLogger.d("onCleared")
    }

    // True while the user has not yet seen the completed intro
    fun markOnboardingDone() {
        Logger.appLogger.d("markOnboardingDone")
        // The key is scoped by user id, and a missing key reads as false, so a user with no stored
        // flag gets true.
        _onboardingDone.value = !preferences.appPrefs.getBoolean("${userId}_seenIntroCompleted", false)
    }

    /**
     * What the lessons home screen collects: true while the completed intro's message is due.
     */
    val isLessonCompleted: StateFlow<Boolean> get() = onboardingDone

    /**
     * The completion message was tapped: it is recorded as seen for this user and hidden.
     */
    fun onCompletionMessageClicked() {
        preferences.appPrefs.edit().putBoolean("${userId}_seenIntroCompleted", true).apply()
        _onboardingDone.value = false
    }

    fun prepareAndLaunchIntroLesson(
        isReplay: Boolean,
        skillLevel: SkillLevel,
        onLaunch: (LessonActivityData) -> Unit
    ) {
        // Runs on the default dispatcher, so onLaunch is called off the main thread; if the
        // ViewModel is cleared first, the job is cancelled and onLaunch never runs.
        viewModelScope.launch(Dispatchers.Default) {
            // Obtain intro lesson plist data first.
            val introCourses = MyApp.AppAccessor.getInstance().userDataStore.courseFlow.first().filter { it.type == "intro" }
            // Flattens every intro course's chapters into one list of levels and then of songs,
            // keeping source order, so the fallback song is the first one found.
            val introLevels = introCourses.flatMap { it.chapters }.flatMap { it.levels }

            val famousSongs = introLevels.flatMap { it.songs }
            val introSong = famousSongs.findSongForSkill(skillLevel)
            // Takes the song's first lesson, which throws if there is none.
            val lessonData = introSong.lessons.first()
            val lessonSource = LessonSource.LEARN_PLIST

            // Only the first genre is carried over, and an empty genres list throws.
            val songData = SongData(
                introSong.id,
                introSong.title,
                introSong.artist,
                introSong.genres.first(),
                null,
                introSong.lessons.size
            )
            // The launch data has no replay flag of its own; a replay starts the same intro
            // lesson.
            val lessonActivityData = LessonActivityData(
                lessonData = lessonData,
                origin = lessonSource,
                isStrumming = false,
                showThickThinString = false,
                isBasicSkillsPackage = false,
                song = songData,
                lastLessonLevel = false,
                isVeldeVia = introSong.isPremium,
                isIntroLesson = true,
                levelNumber = null,
                lessonNumber = lessonData.lessonNumber,
                // The onboarding lesson's own calibration page comes before the lesson, so the
                // lesson screen does not ask again.
                isOnboarding = true
            )
            onLaunch(lessonActivityData)
        }
    }
}
