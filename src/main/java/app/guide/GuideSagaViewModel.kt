/*
 * Holds the screen state for one VeldeVia. Title, artist and genres are set once in init, while
 * the carousel list is rebuilt on every emission of settingsStore.updates. Each rebuild resolves
 * image URLs against the current content host, puts a GuideTitleState first and adds one
 * LessonItem per lesson, each wired to a LessonClickHandler that reports back into
 * lessonOpenRequest and lessonSelectedEvent. advanceToNextLesson and onPlaybackProgress work from
 * the last lessonOpenRequest value, and updateLessonPremium recomputes the lock flags on the list
 * already held.
 */
package app.guide

import E2.g_2
import If.x_2
import N1.i_2
import Wf.D_2
import Wf.T_2
import androidx.lifecycle.I_2
import androidx.lifecycle.J_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.e0_2
import bg.r_2
import app.carousel.CarouselItem
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import app.livedata.SingleEventLiveData
import progress.ProgressController
import qe.w_2
import app.selector.LessonItem
import sync.combineWithQuery
import sync.contentHost

class GuideSagaViewModel(val veldeVia: VeldeVia) : d0_2() {

    val starRepository = ProgressController()
    val titleLiveData = J_2<String>()
    val artistLiveData = J_2<String>()
    val genresLiveData = J_2<String>()
    val refreshNeededLiveData = J_2<Boolean>(false)
    /**
     * Assigned only in the collect block when the song has an imageUrl. The title item reads it
     * there, and reading a lateinit before assignment throws.
     */
    lateinit var imgUrl: String
    /**
     * Read by LessonClickHandler when it builds SongData, so it must be assigned before any
     * unlocked tap.
     */
    lateinit var chapterImgUrl: String
    val lessonItems = I_2<List<CarouselItem>>()
    val scope = D_2.e(D_2.a(T_2.b), x_2.b())
    val lessonSelectedEvent: SingleEventLiveData<LessonActivityData> =
        SingleEventLiveData<LessonActivityData>()
    val lessonOpenRequest: SingleEventLiveData<Pair<LessonItem, LessonActivityData>> =
        SingleEventLiveData<Pair<LessonItem, LessonActivityData>>()
    /**
     * Set by advanceToNextLesson to carousel positions, which count the title item at position 0.
     */
    val currentIndex = SingleEventLiveData<Int>()

    init {
        titleLiveData.k(veldeVia.title)
        artistLiveData.k(veldeVia.artist)
        genresLiveData.k(w_2.S(veldeVia.genres))
        Ae.a_2.k(e0_2.a(this), T_2.a) {
            g_2.n(MyApp.getInstance().settingsStore.updates, r_2.a)
                .collect {
                    // contentHost is read again on every emission rather than cached, so each
                    // rebuild uses the host current at that time.
                    val contentHost = contentHost()
                    veldeVia.imageUrl?.let {
                        imgUrl = combineWithQuery(
                            contentHost,
                            it
                        )
                    }
                    veldeVia.bgImageUrl?.let {
                        chapterImgUrl = combineWithQuery(
                            contentHost,
                            it
                        )
                    }
                    val list = ArrayList<CarouselItem>()
                    list.add(GuideTitleState(imgUrl))
                    veldeVia.lessons.forEachIndexed { index, lessonData ->
                        val id = lessonData.lessonNumber
                        val title = lessonData.title
                        val progress = starRepository.progressOf(lessonData.starRef)
                        val isLast = index == (veldeVia.lessons.size - 1)
                        // A lesson is locked only if it is premium, the user is free and lessons
                        // are not all unlocked; if any one of these is false, it stays open.
                        val lock =
                            lessonData.isPremium && MyApp.getInstance().syncDataStore.isFreeUser() && !MyApp.allLessonsUnlocked
                        // The last lesson always gets true. Otherwise the flag follows the next
                        // lesson: with [free, premium] and a free user, both entries get true.
                        val completed = if (index + 1 < veldeVia.lessons.size) {
                            veldeVia.lessons[index + 1].isPremium && MyApp.getInstance().syncDataStore.isFreeUser()
                        } else {
                            true
                        }
                        list.add(
                            LessonItem(
                                index,
                                id,
                                0,
                                title,
                                progress,
                                isLast,
                                lessonData.isVideo,
                                lessonData.isAudio,
                                lock,
                                completed,
                                lessonData,
                                LessonClickHandler(
                                    lessonData,
                                    viewModel = this@GuideSagaViewModel,
                                    index = index
                                )
                            )
                        )
                    }
                    i_2.q(w_2.b0(list) as CarouselItem)
                    // The list handed over still holds the title item first, so list positions are
                    // lesson index plus one.
                    lessonItems.i(list)
                }
        }
    }

    /**
     * Despite its name, the local isPremium holds isFreeUser(). A null result from w_2.V counts as
     * premium here, so such an item is locked for a free user when lessons are not all unlocked.
     * The items are changed in place, then the list is handed back to lessonItems.
     */
    fun updateLessonPremium() {
        val isPremium = MyApp.getInstance().syncDataStore.isFreeUser()
        val lessonlist =
            lessonItems.d()?.let { w_2.B0(it) }
        lessonlist?.forEach { i ->
            if (i is LessonItem) {
                val next = w_2.V(i.lessonNumber, veldeVia.lessons)
                i.lockedLive.i(
                    (next?.isPremium
                        ?: true) && isPremium && !MyApp.allLessonsUnlocked
                )
                val nextContract =
                    w_2.V((i.lessonNumber + 1), veldeVia.lessons)
                i.completedLive.i(
                    (nextContract?.isPremium
                        ?: true) && isPremium && !MyApp.allLessonsUnlocked
                )
            }
        }
        lessonlist?.let { lessonItems.i(it) }
    }

    /**
     * Finds the open lesson in the carousel by maxStars and lessonNumber and opens the item after
     * it. With [title, L0, L1] and L0 open at position 1, currentIndex becomes 2 and L1's handler
     * runs. Nothing happens if no lesson was opened.
     */
    fun advanceToNextLesson() {
        val lessonOpen = lessonOpenRequest.d()
        lessonOpen?.let { activityData ->
            val currentLesson = activityData.first
            val lessonLesson = lessonItems.d()
            lessonLesson?.forEachIndexed { index, lesson ->
                if (lesson is LessonItem) {
                    if (lesson.maxStars == currentLesson.maxStars && lesson.lessonNumber == currentLesson.lessonNumber) {
                        if (index < lessonLesson.size - 1) {
                            val nextLesson = lessonLesson[index + 1]
                            if (nextLesson is LessonItem) {
                                val lessonNumber = lessonOpen.first.stars
                                val nextData = nextLesson.stars
                                val msg =
                                    "next saga lesson found currentLesson=${lessonOpen.first.lessonData} index=${currentLesson.lessonNumber} lessonNumber=$lessonNumber nextLessonNum=$nextData nextData=${nextLesson.lessonData} NextIndex=${nextLesson.lessonNumber} nextTitle=${nextLesson.titleLive}"
                                Cg.a_2.a.a(msg)
                                currentIndex.i(index + 1)
                                val locked = nextLesson.lockedLive.d()
                                // An unknown lock state counts as locked, which in
                                // LessonClickHandler only sets refreshNeededLiveData.
                                nextLesson.onClick.invoke(nextLesson, locked ?: true)

                            } else {
                                currentIndex.i(index + 2)
                            }
                        }

                        // Stops at the first match, even when the open lesson is the last item and
                        // nothing is opened.
                        return
                    }
                }
            }

        }
    }

    /**
     * Raises the stars of the item from the last open request. This is a no-op until a lesson has
     * been opened.
     */
    fun onPlaybackProgress(progress: Int) {
        val lessonOpen = lessonOpenRequest.d()
        lessonOpen?.let { activityData ->
            val currentLesson = activityData.first
            currentLesson.raiseStars(progress)
        }
    }
}
