/*
 * Turns a tap on a lesson card into events on GuideSagaViewModel. An unlocked tap builds
 * LessonActivityData from the lesson, the view model's song and its chapter image, while a locked
 * tap only flags a refresh. index is the lesson's position in veldeVia.lessons, not in the
 * carousel.
 */
package app.guide

import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.LessonData
import app.selector.LessonItem
import lessons.LessonSource

class LessonClickHandler(
    val lessonData: LessonData,
    val viewModel: GuideSagaViewModel,
    val index: Int
) : (LessonItem, Boolean) -> Unit {
    override fun invoke(lessonUi: LessonItem, isLocked: Boolean) {
        if (!isLocked) {
            // isLastLesson compares against the lesson count: with 5 lessons, only index 4 yields
            // true.
            val lessonActivityData = LessonActivityData(
                lessonData = lessonData, origin = LessonSource.GUIDES_PLIST,
                isStrumming = false, showThickThinString = false, isBasicSkillsPackage = false,
                song = viewModel.veldeVia.let {
                    SongData(
                        it.id,
                        it.title,
                        it.artist,
                        it.genres.joinToString(),
                        viewModel.chapterImgUrl,
                        it.lessons.size
                    )
                },
                lastLessonLevel = index == (viewModel.veldeVia.lessons.size - 1), isVeldeVia = true,
                levelNumber = null,
                lessonNumber = lessonUi.stars
            )
            // lessonOpenRequest keeps the tapped item so that advanceToNextLesson and
            // onPlaybackProgress can find the open lesson later.
            viewModel.lessonOpenRequest.postValue(Pair(lessonUi, lessonActivityData))
            viewModel.lessonSelectedEvent.postValue(lessonActivityData)
        } else {
            viewModel.refreshNeededLiveData.value = true
        }
    }

}
