/*
 * Builds the carousel for one famous song: a header, then one lesson item per lesson, with star
 * counts parsed from each lesson's star reference. Tapping an unlocked item stores the item and
 * its launch data in selectedLesson, then fires a one-shot lessonLaunchEvent. openNextLesson later
 * finds that selected item in the posted list and triggers the following item's click handler.
 * Construction also starts a favorites sync in viewModelScope. Both updateCurrentIndex and
 * openNextLesson do nothing until a click has set selectedLesson.
 */
package app.solberix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carousel.CarouselItem
import app.carousel.CarouselHelper
import lessons.LessonSource
import app.livedata.SingleEventLiveData
import logging.Logger
import progress.ProgressController
import favorites.FavoritesRepositoryHolder
import app.render.CoroutineLauncher
import app.repository.FavoritesRepository
import app.selector.VeldeViaHeader
import app.selector.LessonItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class VeldeViaSagaViewModel(val veldeVia: VeldeVia) : ViewModel() {

    /**
     * Turns each lesson's starRef into the star count shown on its item.
     */
    internal val starRefParser = ProgressController()

    val songTitle = MutableLiveData<String>()

    /**
     * Sent as the payload of the favorites sync started in init.
     */
    internal var favoriteSongs: MutableList<String> = ArrayList()

    /**
     * The holder is created on first access, which is inside the sync coroutine.
     */
    internal val lazyState = lazy(SagaRepositoryFactory)

    internal val favoritesRepository: FavoritesRepository = MyApp.instance.dataSourcesValue

    internal val isSyncing = MutableLiveData<Boolean>()

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val lessonLaunchEvent = SingleEventLiveData<LessonActivityData>()

    internal val uiScope = CoroutineScope(Dispatchers.IO) + CoroutineLauncher.exceptionHandler()

    /** The favorites collector started in init; it never ends by itself. */
    private val initLoad: Job

    /**
     * The sync reads favoritesRepository, lazyState and favoriteSongs, so those must stay declared
     * above this block to be initialized when it runs.
     */
    init {
        viewModelScope.launch {
            // The sync sends favoriteSongs: the stored favourites, once read (not the empty list).
            favoriteSongs = favoritesRepository.favoritesFlow.filterNotNull().first().favoriteSongs.toMutableList()
            syncFavoritesCoroutine()
        }
        // The saga's first load: the stored favourites and the background image, and a fresh
        // content token for the lessons it opens.
        initLoad = uiScope.launch(block = InitLoadCoroutine(this))
        ioScope.launch(block = TokenRefreshCoroutine())
    }

    override fun onCleared() {
        // Only the endless favorites collector is stopped; a favorites sync the user started
        // still finishes.
        initLoad.cancel()
        super.onCleared()
    }

    /**
     * postValue delivers the list later on the main thread, so lessonItems.value can still be null
     * right after construction; openNextLesson returns early in that case.
     */
    val lessonItems: MutableLiveData<List<CarouselItem>> = MutableLiveData<List<CarouselItem>>().apply {
        val itemList = mutableListOf<CarouselItem>()
        itemList.add(VeldeViaHeader(veldeVia.title, veldeVia.description, veldeVia.artist))

        veldeVia.lessons.forEachIndexed { index, lessonData ->

            val lessonNumber = lessonData.lessonNumber
            val title = lessonData.title ?: ""
            val starRef = lessonData.starRef
            // The parsed count is also what openNextLesson compares to pick the selected item back
            // out of the list.
            val stars = starRefParser.getStars(starRef)
            // With 3 lessons, only index 2 is marked last.
            val isLast = index == veldeVia.lessons.size - 1
            val video = lessonData.isVideo
            val audio = lessonData.isAudio

            val item = LessonItem(
                index,
                lessonNumber,
                0,
                title,
                stars,
                isLast,
                video,
                audio,
                false,
                false,
                lessonData,
                onClick = { lesson, locked ->
                    if (!locked) {
                        Logger.debug("famous song lesson $lessonData $veldeVia ${songTitle.value}")
                        val source = LessonSource.SONGS_PLIST
                        val songData =
                            SongData(veldeVia.id, veldeVia.title, veldeVia.artist, veldeVia.genres.joinToString(), songTitle.value, veldeVia.lessons.size)
                        val last = index == veldeVia.lessons.size - 1
                        val lessonActivityData = LessonActivityData(
                            lessonData,
                            source,
                            false,
                            false,
                            false,
                            songData,
                            last,
                            true,
                            levelNumber = null,
                            lessonNumber = lesson.lessonNumber
                        )
                        // Must be set before a next-lesson or star update can find the current
                        // lesson; the click lambda reads selectedLesson only when invoked, after
                        // construction, even though it is declared below.
                        selectedLesson.setValue(Pair(lesson, lessonActivityData))
                        lessonLaunchEvent.setValue(lessonActivityData)
                    }
                }
            )
            itemList.add(item)
        }
        // The header is always added first, so last() never throws; with no lessons the header
        // itself is the last item.
        CarouselHelper.markAsLast(itemList.last())
        postValue(itemList)
    }

    val selectedLesson = SingleEventLiveData<Pair<LessonItem, LessonActivityData>>()

    val nextLessonIndex = SingleEventLiveData<Int>()
    /**
     * Does nothing until a lesson has been clicked; otherwise it raises the stars on the selected
     * item using the given index.
     */
    fun updateCurrentIndex(index: Int) {
        val (lesson) = selectedLesson.value ?: return
        lesson.raiseStars(index)
    }

    /**
     * Opens the lesson that follows the selected one; when the following item
     * is not a lesson, only the index is moved past it.
     */
    fun openNextLesson() {
        /* If the user has picked a lesson to play this variable is set
        * Otherwise nothing was selected, no way to compute adjacent lesson
        * */
        val (currentLesson) = selectedLesson.value ?: return
        val items = lessonItems.value ?: return
        // A list item matches only when both its star count and its index equal the selected
        // item's. The first match ends the whole function through the return below.
        items.forEachIndexed { i, it ->
            if (it is LessonItem) {
                if (it.stars != currentLesson.stars) return@forEachIndexed
                if (it.lessonNumber != currentLesson.lessonNumber) return@forEachIndexed
                // When the selected lesson is the final list item, nothing is emitted.
                if (i < items.size - 1) {
                    val nextLessons = items[i + 1]
                    if (nextLessons is LessonItem) {
                        val nextLessonNum = nextLessons.lessonNumber
                        val nexData = nextLessons.lessonData
                        val nextIndex = nextLessons.lessonNumber
                        val nextTitle = nextLessons.titleLive
                        val currentIndex = currentLesson.lessonNumber
                        Logger.debug("next saga lesson found currentLesson=${currentLesson.lessonData} index=$currentIndex lessonNumber=${currentLesson.lessonNumber} nextLessonNum=$nextLessonNum nextData=$nexData NextIndex=$nextIndex nextTitle=$nextTitle")

                        val logMessage = "start next lesson automatically: ${nexData.id}"
                        Logger.info(logMessage)
                        FirebaseCrashlytics.getInstance().log(logMessage)
                        // Example: items [header, L0, L1] with L0 selected at position 1; L1 sits
                        // at position 2, so 2 is emitted and L1's click runs.
                        nextLessonIndex.setValue(i+1)
                        // An unknown lock state counts as locked, so the click handler launches
                        // nothing unless lockedLive reports false.
                        nextLessons.onClick(nextLessons, nextLessons.lockedLive.value ?: true)
                    } else {
                        // The following item is not a lesson, so the index skips over it.
                        nextLessonIndex.setValue(i+2)
                    }
                }
                return
            }
        }
    }
}
