/*
 * Holds the state of a chapter's learning screen: a carousel list where each song selector is
 * followed by the lesson items of its chosen song, plus one-shot events the fragment observes for
 * popups, scrolling and navigation. selectSong rebuilds the lessons after one selector through
 * createLessonItems, which takes lock and busy flags from isLessonLocked and the star counts in
 * ProgressController. refreshLockState re-evaluates song and lesson locks across the whole list
 * after progress or subscription changes. The lateinit levels, courses and host must be assigned
 * before selectSong, getNextLevelData, onNextCourseClick, isSongLocked or refreshLockState run,
 * and the nth SongSelector in items is assumed to match levels[n].
 */
package app.home.lessons

import android.content.SharedPreferences
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carousel.CarouselHelper
import app.carousel.CarouselItem
import lessons.LessonSource
import app.livedata.SingleEventLiveData
import logging.Logger
import app.onboarding2.SkillLevel
import progress.ProgressController
import app.repository.UserSessionRepository
import app.repository.UserSessionRepositoryFactory
import app.selector.LessonItem
import app.selector.SongSelector
import app.tasks.LogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.AfterChapter
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.ChapterUI
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import kotlinx.coroutines.launch

/**
 * chapterUI seeds the header texts and supplies the chapter type and free-user lock flag read by
 * selectSong and isSongLocked.
 */
class LearnViewModel(val chapterUI: ChapterUI) : ViewModel() {

    var isLoaded: Boolean = false

    lateinit var levels: List<Level>

    var chapter: Chapter? = null

    lateinit var courses: List<Course>

    /**
     * Prepended to a song's background image path in selectSong and passed to getChapterUI in
     * onNextCourseClick.
     */
    lateinit var host: String

    var courseId: String? = null

    // LessonData / star access
    val starRefHelper: ProgressController = ProgressController()

    // dependencies
    val settings: UserSessionRepository = UserSessionRepositoryFactory.create(MyApp)
    /**
     * Lazy, so AppPreferences.getInstance runs on first use, which in this class is
     * markIntroShown.
     */
    val appPreferences: AppPreferences by lazy { AppPreferences.getInstance() }
    /**
     * Read from the current session on first access and kept for the life of the view model.
     */
    val userId: String by lazy { settings.getUserId().toString() }
    /**
     * These texts are read once at construction; later session or chapterUI changes reach them
     * only if they are set again.
     */
    val headerTitle = MutableLiveData(settings.getSession().user.displayName)
    val progressText = MutableLiveData(chapterUI.currentStars.toString())
    val subtitleText = MutableLiveData(chapterUI.totalStars.toString())
    val footerText = MutableLiveData(chapterUI.xp.toString())

    // number of trailing carousel items after the last level
    var trailingCount: Int = 1

    val showNextChapterEvent = SingleEventLiveData<AfterChapter>()
    val showNextCourseEvent = SingleEventLiveData<AfterChapter>()

    val skillLevel: SkillLevel =
        SkillLevel.fromName(MyApp.instance.syncDataStoreValue.getSession().userProfile?.skillLevel)

    /**
     * isLoaded turns true when this coroutine runs on viewModelScope, not during construction
     * itself; it then builds the chapter's items (CourseLevelsFetch) and watches the session.
     */
    init {
        viewModelScope.launch {
            isLoaded = true
            CourseLevelsFetch(this@LearnViewModel).run()
        }
    }

    val levelChangeEvent = SingleEventLiveData<LevelSelectionData>()

    val songSelectEvent = SingleEventLiveData<Triple<Int, VeldeVia, Int>>()
    val scrollEvent = SingleEventLiveData<Int>()
    val levelScrollEvent = SingleEventLiveData<Int>()
    val premiumPopupEvent = SingleEventLiveData<Boolean>()
    val lockedPopupEvent = SingleEventLiveData<Boolean>()

    val introEvent = SingleEventLiveData<Boolean>()

    // navigateEvent / dialogEvent
    val navigateEvent = SingleEventLiveData<Boolean>()
    /**
     * Carries a callback that the observer can invoke.
     */
    val dialogEvent = SingleEventLiveData<() -> Unit>()

    val hostEvent = SingleEventLiveData<String>()

    val titleLive = MutableLiveData<String?>()
    /**
     * The same MutableLiveData instance as titleLive, so writes through either name reach the same
     * observers.
     */
    val titleAlias = titleLive

    val showIntroEvent = SingleEventLiveData<Boolean>()
    val unlockCourseEvent = SingleEventLiveData<Boolean>()
    val shareReadyEvent = SingleEventLiveData<Boolean>()

    val chapterEvent = SingleEventLiveData<ChapterUI>()

    // LessonData for UI rendering
    val items = MediatorLiveData<List<CarouselItem>>()

    // LiveData for lesson activity results handled by fragment
    val lessonEvent = SingleEventLiveData<Pair<LessonItem?, LessonActivityData>>()

    /**
     * Select a song for a specific level
     */
    fun selectSong(levelPosition: Int, song: VeldeVia, index: Int, lockCheck: Boolean = false) {
        // Replaces the lessons after the selector at levelPosition with lessons built for the
        // given song, optionally starting the first lesson or raising a popup when lockCheck is
        // set.
        Logger.d("set selected song for level position:$levelPosition, ${song.title}, songIndex=$index")
        // Edits a mutable copy; observers see the change only through the postValue at the end.
        val carouselItems = items.value?.toMutableList()
        if (carouselItems != null) {
            val songs = carouselItems.filterIsInstance<SongSelector>()
            // levelPosition counts SongSelectors only, so it is turned into a carousel position
            // with indexOf.
            val selectedLessons = songs.getOrNull(levelPosition)
            val selectedSongIndex = if (selectedLessons != null) {
                carouselItems.indexOf(selectedLessons)
            } else {
                val errorMsg = "SetSelectedSongForLevelPosition songId=${song.id} index=$index levelIndex=${levelPosition} listSize=${songs.size}"
                val error = Error(errorMsg)
                Logger.e("setHandleCrashToCrashlytics: $error")
                FirebaseCrashlytics.getInstance().recordException(error)
                // When no selector exists at levelPosition, the mismatch is reported to
                // Crashlytics and the preceding selector's position is used.
                carouselItems.indexOf(songs[levelPosition - 1])
            }

            val size = songs.size
            val nextIndex = levelPosition + 1
            // Example with trailingCount 1 and list [S0, L, L, S1, L, L, L, T]: position 0 gives
            // selector 0 and next selector 3, so indexes 1..2 go; position 1 has no next selector,
            // so the end is 8 - 1 = 7 and indexes 4..6 go, keeping T.
            val nextLevelSong = if (size > nextIndex) {
                val item = songs[nextIndex]
                val nextSongIndex = carouselItems.indexOf(item)
                nextSongIndex
            } else {
                null
            }
            // subList excludes its end index, so the next selector, or the trailing items, stay in
            // the list.
            val listToRemove = carouselItems.subList(selectedSongIndex + 1, nextLevelSong ?: (carouselItems.size - trailingCount)).toList()
            carouselItems.removeAll(listToRemove)
            val songSelector = carouselItems[selectedSongIndex] as SongSelector
            val listSize = songSelector.songs.size
            val songCurrentIndex = songSelector.currentIndex
            // The selector's index and live values change only for a valid index that differs from
            // the current one, so an unchanged choice triggers no rebuild.
            if (index >= 0 && index < listSize && index != songCurrentIndex) {
                Logger.d("force scrollTo $index")
                songSelector.currentIndex = index
                songSelector.isSelectedLive.value = songSelector.songs[index].isSongLocked
                songSelector.itemsLive.value = songSelector.buildItems()
            }
            // An out-of-range index is reported and treated as an unlocked song.
            val songSelectedLocked = if (index >= 0 && index < listSize) {
                songSelector.songs[index].isSongLocked
            } else {
                val errorMsg = "isSongSelectedLocked index out of bound song=${song.id} index=$index listSize=${listSize}"
                val error = Error(errorMsg)
                Logger.e("setHandleCrashToCrashlytics: $error")
                FirebaseCrashlytics.getInstance().recordException(error)
                false
            }
            val lessonItems = createLessonItems(levelPosition, song, songSelectedLocked)
            // The new lessons take the place of the removed ones, directly after their selector.
            carouselItems.addAll(selectedSongIndex + 1, lessonItems)
            if (lockCheck) {
                // A locked first lesson raises lockedPopupEvent for premium songs and
                // premiumPopupEvent otherwise; an unlocked one is sent through lessonEvent to be
                // started.
                if (lessonItems.first().locked) {
                    if (song.isPremium) {
                        lockedPopupEvent.postValue(true)
                    } else {
                        premiumPopupEvent.postValue(true)
                    }
                } else {
                    val data = lessonItems.first().let { lesson ->
                        val data = lesson.lessonData.let { lessonData ->
                            val source = LessonSource.LEARN_PLIST
                            val chapterType = chapterUI.type
                            val chapterOneStarRating = chapterType == "L_S"
                            val firstLessonBaseSkill = chapterType == "L_BS"
                            val songData = song.let { song ->
                                val bgImageUrl = if (song.bgImageUrl != null) {
                                    host + song.bgImageUrl
                                } else {
                                    null
                                }
                                // genres.first() needs at least one genre, or it throws
                                // NoSuchElementException.
                                val data = SongData(
                                    song.id, song.title, song.artist, song.genres.first(),
                                    bgImageUrl,
                                    song.lessons.size
                                )
                                data
                            }
                            // Compares lessonNumber with the last index: with 5 lessons this is
                            // true when lessonNumber is 4.
                            val isLastLesson = song.lessons.size - 1 == lesson.lessonNumber
                            val isPremiumSong = song.isPremium
                            // True only for chapter type "L_OC" at the first two level positions,
                            // 0 and 1.
                            val randomSkillEnabled = chapterType == "L_OC" && (levelPosition == 0 || levelPosition == 1)
                            val levelNumber = levels[levelPosition].levelNumber
                            val stars = lesson.starsLive.value
                            val action = LessonActivityData(
                                lessonData = lessonData,
                                origin = source,
                                isStrumming = chapterOneStarRating, showThickThinString = false, isBasicSkillsPackage = firstLessonBaseSkill,
                                song = songData, lastLessonLevel = isLastLesson, isVeldeVia = isPremiumSong,
                                shouldDetectEmEasier = randomSkillEnabled, levelNumber = levelNumber,
                                lessonNumber = lessonData.lessonNumber,
                                isOnboarding = false
                            )
                            action
                        }
                        val pair = Pair(lesson, data)
                        pair
                    }
                    // setValue delivers synchronously and must be called on the main thread,
                    // unlike the postValue calls elsewhere here.
                    lessonEvent.setValue(data)
                }
            }
            // last() throws if the list holds no LessonItem at all.
            val lastCarouselItem = carouselItems.filterIsInstance<LessonItem>().last()
            CarouselHelper.markAsLast(lastCarouselItem)
            if (items.value != null)
                items.postValue(carouselItems)
        }
    }

    /**
     * Create lesson items for a given level index and song
     */
    fun createLessonItems(
        levelIndex: Int, song: VeldeVia, selectedSongLocked: Boolean
    ): ArrayList<LessonItem> {
        // Each lesson's locked flag is isLessonLocked at its own index, and its completed flag is
        // isLessonLocked at the next index.
        val lessonItems = arrayListOf<LessonItem>()
        var showBusy = false
        song.lessons.mapIndexed { lessonIndex, lessonData ->
            val completed = isLessonLocked(levelIndex, song, lessonIndex + 1, selectedSongLocked)
            val lessonItem = LessonItem(
                lessonIndex,
                lessonData.lessonNumber,
                levelIndex,
                lessonData.title,
                starRefHelper.getStars(lessonData.starRef),
                false,
                lessonData.isVideo,
                lessonData.isAudio,
                isLessonLocked(levelIndex, song, lessonIndex, selectedSongLocked),
                completed,
                lessonData,
                LessonSelectHandler(this@LearnViewModel, levelIndex, song, lessonIndex, lessonData)
            ).also {
                val mutableLiveData = it.lockedLive.value

                // only the first unlocked lesson that is not completed is marked busy
                if (mutableLiveData == false && completed && !showBusy) {
                    it.busyLive.postValue(true)
                    showBusy = true
                } else {
                    it.busyLive.postValue(false)
                }
            }
            lessonItem
        }.also {
            lessonItems.addAll(it)
        }
        return lessonItems
    }

    /**
     * Returns the index and level of the first level, in list order, holding a song with a lesson
     * whose id matches; null if levels is unset or nothing matches.
     */
    fun findLevelOfLesson(levelActivityData: LessonActivityData): Pair<Int, Level>? {
        if (!::levels.isInitialized) return null
        for ((levelIndex, level) in levels.withIndex()) {
            for (song in level.songs) {
                val findSong = song.lessons.any {
                    it.id == levelActivityData.lessonData.id
                }
                if (findSong) {
                    return Pair(levelIndex, level)
                }
            }
        }
        return null
    }

    /**
     * Returns null when data is already the last level; otherwise its id is that of the next
     * level's first song, so that level needs at least one song.
     */
    fun getNextLevelData(data: LevelSelectionData): LevelSelectionData? {
        val nextIndex = data.levelIndex + 1
        var nextLevelData: LevelSelectionData? = null
        if (levels.size > nextIndex) {
            val level = levels[nextIndex]
            nextLevelData = LevelSelectionData(level.title, nextIndex, level.levelNumber, level.songs, level.songs[0].id)
        }
        return nextLevelData
    }

    /**
     * The id is first matched against course ids; failing that, against the chapters of all
     * courses taken in course order. With no match nothing is emitted.
     */
    fun onNextCourseClick(id: String) {
        Logger.d("next course in after chapter " + id)
        val logMsg = "onClick Learn saga: next course or chapter id=$id "
        LogHelper.logBreadcrumb(Logger, logMsg, emptyArray<Any>(), logMsg)

        //show next course
        val course = courses.firstOrNull { it.id == id }
        course?.let {
            chapterEvent.setValue(it.getChapterUI(host, false))
        } ?: let {
            //next chapter
            val chapters = arrayListOf<Chapter>()
            courses.forEach {
                chapters.addAll(it.chapters)
            }
            val chapter = chapters.firstOrNull { it.id == id }
            chapter?.let {
                chapterEvent.setValue(it.getChapterUI(host, courses, false))
            }
        }
    }

    /**
     * Does nothing when no lesson has been sent through lessonEvent or its item is null.
     */
    fun onLessonChanged(stars: Int) {
        lessonEvent.value?.first?.raiseStars(stars)
    }

    fun isLessonStarred(lessonData: LessonData): Boolean = starRefHelper.getStars(lessonData.starRef) > 0

    /**
     * Lesson 0 is unlocked unless the song is locked; any later lesson unlocks if the feature flag
     * is set or it or the lesson before it is starred. Example with 3 lessons and only lesson 1
     * starred: index 2 is unlocked through index 1, index 3 falls to the locked branch, index 4 is
     * reported and returns false.
     */
    fun isLessonLocked(levelIndex: Int, song: VeldeVia, lessonIndex: Int, songSelectedLocked: Boolean): Boolean {
        if (songSelectedLocked) return true
        return if (lessonIndex == 0) {
            false
        } else {
            when {
                MyApp.featureEnabled -> false
                song.lessons.size > lessonIndex && isLessonStarred(song.lessons[lessonIndex]) -> false
                song.lessons.size > lessonIndex - 1 && isLessonStarred(song.lessons[lessonIndex - 1]) -> false
                else -> {
                    if (song.lessons.size > lessonIndex - 1) {
                        true
                    } else {
                        val errorMsg = "isLessonLocked index out of bound levelIndex=$levelIndex song=${song.id} lessonIndex=$lessonIndex listSize=${song.lessons.size}"
                        val error = Error(errorMsg)
                        Logger.e("setHandleCrashToCrashlytics: $error")
                        FirebaseCrashlytics.getInstance().recordException(error)
                        false
                    }
                }
            }
        }
    }

    /**
     * i is the level's index in levels. Checks run in order: premium level for a free user, then
     * premium song for an inactive user, both skipped when loggingEnabled.
     */
    fun isSongLocked(song: VeldeVia, levelcontest: Level, i: Int): Boolean {
        if (levelcontest.isPremium && this.settings.isFreeUser() && !MyApp.loggingEnabled) {
            return true
        }
        if (song.isPremium && !this.settings.isActive() && !MyApp.loggingEnabled) {
            return true
        }
        // Songs of the first level pass once the premium checks are done.
        if (i == 0) {
            return false
        }
        if (chapterUI.isPremium && this.settings.isFreeUser() && !MyApp.loggingEnabled) {
            return true
        }
        if (MyApp.featureEnabled) {
            return false
        }
        // Any starred lesson in this level unlocks all its songs.
        if (levelcontest.songs.any { s -> s.lessons.any { isLessonStarred(it) } }) {
            return false
        }
        val list = mutableListOf<Level>()
        // Example: levels [free, premium, free, ...] and i = 3 collect L0 and L2, so L2 decides.
        for ((j, freeLevel) in levels.withIndex()) {
            if (j < i && !freeLevel.isPremium) {
                list.add(freeLevel)
            }
        }
        val previousLevel = list.lastOrNull()
        // unlocked once a song of the last earlier free level has its final lesson starred
        return previousLevel?.let {
            it.songs.none { s ->
                s.lessons.lastOrNull()?.let { ProgressController().isStarred(it.starRef) } == true
            }
        } ?: true
    }

    /**
     * Recomputes song flags and lesson lock and completed flags from current stars and
     * subscription state. Song positions in each selector are taken to match level.songs.
     */
    fun refreshLockState() {
        items.value?.let { levelsData ->
            levelsData.filterIsInstance<SongSelector>().onEachIndexed { levelIndex, lessons ->
                val level = levels[levelIndex]
                lessons.songs.forEachIndexed { songIndex, data ->
                    val song = level.songs[songIndex]
                    data.isSongLocked = isSongLocked(song, level, levelIndex)
                    data.currentStars = starRefHelper.currentStars(song)
                    // Shown as premium only when the song or its level is premium and the user is
                    // not active, unless loggingEnabled.
                    data.isPremium = (song.isPremium || level.isPremium) && !settings.isActive() && !MyApp.loggingEnabled
                }

                val currentSong = lessons.currentIndex
                // A level's lessons are found by levelIndex, and lessonIndex is their position in
                // that filtered list.
                val lessonList = items.value?.filterIsInstance<LessonItem>()?.filter { lesson ->
                    lesson.maxStars == levelIndex
                }
                val song = level.songs[currentSong]
                val songLocked = lessons.songs[currentSong].isSongLocked
                // postValue lets this refresh run off the main thread, with observers updated
                // later.
                lessons.isSelectedLive.postValue(songLocked)
                lessonList?.onEachIndexed { lessonIndex, lesson ->
                    val isLocked = isLessonLocked(levelIndex, song, lessonIndex, songLocked)
                    lesson.lockedLive.apply {
                        postValue(isLocked)
                    }
                    val completed = isLessonLocked(levelIndex, song, lessonIndex + 1, songLocked)
                    lesson.completedLive.apply {
                        postValue(completed)
                    }
                }
                lessons.itemsLive.postValue(lessons.buildItems())
            }
        }
    }

    /**
     * index counts SongSelectors; it is turned into a carousel position, and an index past the
     * last selector throws.
     */
    fun scrollToSong(index: Int) {
        val items = items.value
        items?.let {
            val indexOf = items.indexOf(items.filterIsInstance<SongSelector>()[index])
            scrollEvent.postValue(indexOf)
        }
    }

    fun markIntroShown() {
        val preferences = appPreferences
        val user = userId
        val pref: SharedPreferences = preferences.pref
        val editor = pref.edit()
        // The flag is stored per user under the user id plus a fixed suffix.
        editor.putBoolean(user + "_firstTimeIntroPopup", false)
        // commit writes synchronously; its boolean result is not checked.
        editor.commit()
    }
}
