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
import qe.w_2
import app.selector.LessonItem
import source.LessonSource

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
                lessonData = lessonData, lessonSource = LessonSource.GUIDES_PLIST,
                songData = viewModel.veldeVia.let {
                    SongData(
                        it.id,
                        it.title,
                        it.artist,
                        w_2.S(it.genres),
                        viewModel.chapterImgUrl,
                        it.numberLessons
                    )
                },
                isLastLesson = index == (viewModel.veldeVia.lessons.size - 1), isAfterFirstLesson = true,
                sagaData = null,
                songProgress = lessonUi.stars
            )
            // lessonOpenRequest keeps the tapped item so that advanceToNextLesson and
            // onPlaybackProgress can find the open lesson later.
            viewModel.lessonOpenRequest.i(Pair(lessonUi, lessonActivityData))
            viewModel.lessonSelectedEvent.i(lessonActivityData)
        } else {
            viewModel.refreshNeededLiveData.k(true)
        }
    }

}
