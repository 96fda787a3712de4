/*
 * Turns a tap on a lesson item into either a popup or a navigation event. If the lesson is locked,
 * a premium song posts lockedPopupEvent and any other song posts premiumPopupEvent. If it is
 * unlocked, it builds LessonActivityData from the song, the level at levelIndex and the lesson,
 * then emits it together with the tapped LessonItem. LessonSelectHandler creates it and decides
 * whether it runs right away or is handed to a dialog.
 */
package app.home.lessons

import lessons.LessonSource
import logging.Logger
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.LessonData
import app.selector.LessonItem

/**
 * Builds the [LessonActivityData] for a tapped lesson item and posts it to the view model's
 * navigation channel so the lesson screen can open.
 */
internal class LessonClickAction(
    private val locked: Boolean,
    private val song: VeldeVia,
    private val viewModel: CourseLevelsViewModel,
    private val lessonUi: LessonItem,
    private val lessonIndex: Int,
    private val levelIndex: Int,
    private val lesson: LessonData?
) : () -> Unit {
    override fun invoke() {
        // if lesson is locked
        if (locked) {
            Logger.log(
                "lesson locked ${
                    locked
                }"
            )
            if (song.isPremium) {
                viewModel.lockedPopupEvent.postValue(true)
            } else {
                viewModel.premiumPopupEvent.postValue(true)
            }
        } else {
            // levelIndex must be a valid index into viewModel.levels. The song background URL is
            // prefixed with the host only when bgImageUrl is present.
            val activityData = LessonActivityData(
                lesson!!,
                // navigate to lesson
                origin = LessonSource.LEARN_PLIST,
                isStrumming = viewModel.chapterUI.courseId == "L_S",
                showThickThinString = false,
                isBasicSkillsPackage = viewModel.chapterUI.courseId == "L_BS",
                song = SongData(
                    song.id, song.title, song.artist, song.genres.firstOrNull() ?: "", song.bgImageUrl?.let { viewModel.host + it }, song.lessons.size
                ),
                lastLessonLevel = lessonIndex == song.lessons.size - 1,
                isVeldeVia = song.isPremium,
                isIntroLesson = false,
                shouldDetectEmEasier = viewModel.chapterUI.courseId == "L_OC" && (levelIndex == 0 || levelIndex == 1),
                levelTitle = viewModel.levels[levelIndex].title,
                levelNumber = viewModel.levels[levelIndex].levelNumber,
                lessonNumber = lessonUi.stars,
                isPracticeMode = false,
                isOnboarding = false
            )
            // setValue delivers synchronously and must be called on the main thread, unlike the
            // postValue calls used for the popups.
            viewModel.lessonEvent.setValue(Pair(lessonUi, activityData))
        }
    }
}
