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

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carousel.CarouselHelper
import app.carousel.CarouselItem
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import app.livedata.SingleEventLiveData
import progress.ProgressController
import app.selector.LessonItem
import app.gamedata.sync.combineWithQuery
import app.gamedata.sync.contentHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import logging.Logger

class GuideSagaViewModel(val veldeVia: VeldeVia) : ViewModel() {

    val starRepository = ProgressController()
    val titleLiveData = MutableLiveData<String>()
    val artistLiveData = MutableLiveData<String>()
    val genresLiveData = MutableLiveData<String>()
    val refreshNeededLiveData = MutableLiveData<Boolean>(false)
    /**
     * Assigned only in the collect block when the song has an imageUrl. The title item reads it
     * there, and gets an empty address while it is unassigned.
     */
    lateinit var imgUrl: String
    /**
     * Read by LessonClickHandler when it builds SongData, so it must be assigned before any
     * unlocked tap.
     */
    lateinit var chapterImgUrl: String
    val lessonItems = MediatorLiveData<List<CarouselItem>>()
    val scope = CoroutineScope(Dispatchers.IO) + SupervisorJob()
    val lessonSelectedEvent: SingleEventLiveData<LessonActivityData> =
        SingleEventLiveData<LessonActivityData>()
    val lessonOpenRequest: SingleEventLiveData<Pair<LessonItem, LessonActivityData>> =
        SingleEventLiveData<Pair<LessonItem, LessonActivityData>>()
    /**
     * Set by advanceToNextLesson to carousel positions, which count the title item at position 0.
     */
    val currentIndex = SingleEventLiveData<Int>()

    init {
        titleLiveData.value = veldeVia.title
        artistLiveData.value = veldeVia.artist
        genresLiveData.value = veldeVia.genres.joinToString()
        viewModelScope.launch(Dispatchers.Default) {
            MyApp.instance.settingsStoreValue.courseFlow.distinctUntilChanged()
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
                    list.add(GuideTitleState(if (::imgUrl.isInitialized) imgUrl else ""))
                    veldeVia.lessons.forEachIndexed { index, lessonData ->
                        val id = lessonData.lessonNumber
                        val title = lessonData.title
                        val progress = starRepository.getStars(lessonData.starRef)
                        val isLast = index == (veldeVia.lessons.size - 1)
                        // A lesson is locked only if it is premium, the user is free and lessons
                        // are not all unlocked; if any one of these is false, it stays open.
                        val lock =
                            lessonData.isPremium && MyApp.instance.syncDataStoreValue.isFreeUser() && !MyApp.allLessonsUnlocked
                        // The last lesson always gets true. Otherwise the flag follows the next
                        // lesson: with [free, premium] and a free user, both entries get true.
                        val completed = if (index + 1 < veldeVia.lessons.size) {
                            veldeVia.lessons[index + 1].isPremium && MyApp.instance.syncDataStoreValue.isFreeUser()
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
                    CarouselHelper.markAsLast(list.last())
                    // The list handed over still holds the title item first, so list positions are
                    // lesson index plus one.
                    lessonItems.postValue(list)
                }
        }
    }

    /**
     * Despite its name, the local isPremium holds isFreeUser(). A null result from w_2.V counts as
     * premium here, so such an item is locked for a free user when lessons are not all unlocked.
     * The items are changed in place, then the list is handed back to lessonItems.
     */
    fun updateLessonPremium() {
        val isPremium = MyApp.instance.syncDataStoreValue.isFreeUser()
        val lessonlist =
            lessonItems.value?.let { it.toMutableList() }
        lessonlist?.forEach { i ->
            if (i is LessonItem) {
                val next = veldeVia.lessons.getOrNull(i.lessonNumber)
                i.lockedLive.postValue(
                    (next?.isPremium
                        ?: true) && isPremium && !MyApp.allLessonsUnlocked
                )
                val nextContract =
                    veldeVia.lessons.getOrNull((i.lessonNumber + 1))
                i.completedLive.postValue(
                    (nextContract?.isPremium
                        ?: true) && isPremium && !MyApp.allLessonsUnlocked
                )
            }
        }
        lessonlist?.let { lessonItems.postValue(it) }
    }

    /**
     * Finds the open lesson in the carousel by maxStars and lessonNumber and opens the item after
     * it. With [title, L0, L1] and L0 open at position 1, currentIndex becomes 2 and L1's handler
     * runs. Nothing happens if no lesson was opened.
     */
    fun advanceToNextLesson() {
        val lessonOpen = lessonOpenRequest.value
        lessonOpen?.let { activityData ->
            val currentLesson = activityData.first
            val lessonLesson = lessonItems.value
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
                                Logger.debug(msg)
                                currentIndex.postValue(index + 1)
                                val locked = nextLesson.lockedLive.value
                                // An unknown lock state counts as locked, which in
                                // LessonClickHandler only sets refreshNeededLiveData.
                                nextLesson.onClick.invoke(nextLesson, locked ?: true)

                            } else {
                                currentIndex.postValue(index + 2)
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
     * Scrolls back to the lesson before the open one; nothing happens if no lesson was opened or
     * the open one is the first.
     */
    fun advanceToPreviousLesson() {
        val current = lessonOpenRequest.value?.first ?: return
        val items = lessonItems.value ?: return
        val index = items.indexOfFirst { it is LessonItem && it.lessonNumber == current.lessonNumber && it.maxStars == current.maxStars }
        if (index > 0 && items[index - 1] is LessonItem) currentIndex.postValue(index - 1)
    }

    /**
     * Raises the stars of the item from the last open request. This is a no-op until a lesson has
     * been opened.
     */
    fun onPlaybackProgress(progress: Int) {
        val lessonOpen = lessonOpenRequest.value
        lessonOpen?.let { activityData ->
            val currentLesson = activityData.first
            currentLesson.raiseStars(progress)
        }
    }
}
