/*
 * Builds the scrollable item list for one chapter of the current course on Dispatchers.Default,
 * then watches the paywall state. It reads the stored courses once, picks the chapter named by
 * chapterUI, and for each level picks a song to preselect and adds a SongSelector plus that song's
 * lesson items from viewModel.createLessonItems. After the levels it adds the achievement
 * CourseItem and, when the chapter has them, the next-course and explore items. It then posts the
 * list and one scroll target. Only after that does it collect paywallState, so run() stays
 * suspended until that flow ends or the coroutine is cancelled.
 */
package app.home.lessons

import app.home.ui.LessonCallbacks
import app.selector.AfterChapterInfo
import app.selector.ChapterHeader
import app.selector.CourseItem
import app.selector.ItemState
import app.selector.SongSelector
import app.selector.SongSelectorData
import app.carousel.CarouselItem
import app.subscription.ui.RatingCallback
import app.gamedata.sync.contentHost
import app.intro.findSongForSkill
import app.carousel.CarouselHelper
import logging.Logger
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Loads the chapter of the current course and builds the items list (header, level selectors with
 * their lessons, achievement and navigation buttons), then observes the paywall state.
 */
class CourseLevelsFetch(private val viewModel: CourseLevelsViewModel) {

    /**
     * Because this runs on a background dispatcher, every LiveData update in run() uses postValue.
     */
    suspend fun run() = withContext(Dispatchers.Default) {
        val chapterUI = viewModel.chapterUI
        viewModel.host = contentHost()
        viewModel.courseId = MyApp.blobBaseUrl
        // first() takes only the current snapshot of learnCourses, so later changes to the stored
        // courses do not rebuild this list.
        val courses = MyApp.getInstance().userDataStore.courseFlow.first()
        Logger.log("learn data fetch ${chapterUI.courseId}/${chapterUI.chapterId} chapterIsPremium=${chapterUI.isPremium}")
        // use the chapter carried by ChapterUI, fall back to first chapter
        val chapter = courses.firstOrNull { it.id == chapterUI.courseId }?.chapters?.firstOrNull { it.id == chapterUI.chapterId }
            ?: courses.firstOrNull { it.id == chapterUI.courseId }?.chapters?.firstOrNull()
        chapter?.let { viewModel.chapter = it }
        viewModel.courses = courses

        // When no chapter matched or it has no levels, no items or scroll events are posted, but
        // paywall observation still starts below.
        chapter?.levels?.let { levels ->
            viewModel.levels = levels
            val items = mutableListOf<CarouselItem>()

            // course info header
            items.add(ChapterHeader(2, title = chapterUI.title, description = chapterUI.description))

            // one selector + its lesson strip per level
            var newSelectedIndex = 0
            // Each level adds one SongSelector and then its lesson items, so the list holds the
            // header, then the selector and lessons of level 0, level 1 and so on.
            levels.forEachIndexed { li, level ->
                val (songIndex, newSong) = if (level.isIntro()) {
                    val introSong = level.songs.findSongForSkill(viewModel.skillLevel)
                    level.songs.indexOf(introSong) to introSong
                } else {
                    // idx and keptSong stay 0 and null when no lesson in the level is starred.
                    var idx = 0
                    var maxLessonIndex = -1
                    var keptSong: VeldeVia? = null
                    // keep the song holding the furthest starred lesson
                    level.songs.forEachIndexed { si, song ->
                        song.lessons.forEachIndexed { lessonIndex, lesson ->
                            if (lessonIndex > maxLessonIndex && viewModel.isLessonStarred(lesson)) {
                                // The comparison is strict, so on a tie the earlier song keeps the
                                // index. For example, if song 0 has a starred lesson at index 1
                                // and song 1 has starred lessons at indices 1 and 2, then song 1
                                // wins with idx 1 and maxLessonIndex 2.
                                idx = si
                                keptSong = song
                                maxLessonIndex = lessonIndex
                            }
                        }
                    }
                    idx to keptSong
                }
                // newSelectedIndex ends as the last level that yielded a preselected song, which
                // is the scroll target used below.
                if (newSong != null) newSelectedIndex = li
                val songData = level.songs.map { song ->
                    // compute locked state up front
                    val isSongLocked = viewModel.isSongLocked(song, level, li)
                    // ageRestricted is true when the song or its level is premium and the user is
                    // not premium, unless MyApp.loggingEnabled is set.
                    SongSelectorData(
                        imageUrl = song.imageUrl?.let { "${viewModel.host}$it" } ?: song.coverArt ?: "",
                        id = song.id,
                        title = "${song.title}${song.description?.let { " ($it)" } ?: ""}",
                        artist = song.artist,
                        currentStars = viewModel.starRefHelper.currentStars(song),
                        totalStars = viewModel.starRefHelper.totalStars(song),
                        isPremium = (song.isPremium || level.isPremium) && (!viewModel.settings.isActive() && !MyApp.loggingEnabled),
                        isSongLocked = isSongLocked,
                        newSongClicked = LevelSelectAction(viewModel, li, level.levelNumber, level.songs, song),
                    )
                }.toList()
                items.add(
                    SongSelector(
                        songs = songData,
                        selectedIndex = level.levelNumber,
                        title = level.title,
                        isSelectable = level.isPremium,
                        current = songIndex,
                        songsSource = RatingCallback(viewModel, li, level)
                    )
                )
                // With no preselected song, the lesson items come from the level's first song,
                // which matches songIndex 0 from the non-intro branch.
                val lessonSong = newSong ?: level.songs[0]
                items.addAll(viewModel.createLessonItems(li, lessonSong, songData[songIndex].isSongLocked))
            }

            // last item
            CarouselHelper.markAsLast(items.last())

            // completion query
            val isChapterCompleted = chapterUI.isCourseCompleted
            val achievement: Achievement? = chapterUI.achievement
            // course completed -> show achievement unlocked photo else locked
            val achievementImageUrl = if (isChapterCompleted) achievement?.imageUrl else achievement?.imageUrlLocked
            // The same host-prefixed achievement URL goes both to titleLive and to the CourseItem.
            // Completion chooses the unlocked or the locked image.
            val url = "${viewModel.host}$achievementImageUrl"
            viewModel.titleLive.postValue(url)
            items.add(
                CourseItem(
                    url,
                    chapterUI,
                    { viewModel.shareReadyEvent.setValue(chapterUI.isCourseCompleted) },
                )
            )

            // insert next course button if has next course
            if (viewModel.chapter!!.hasNextCourse ?: false) {
                // trailingCount goes up once for each optional item appended after the CourseItem,
                // here the next-course item and below the explore item.
                viewModel.trailingCount++
                Logger.log("next course in after chapter === ${viewModel.chapter!!.afterChapter}")
                items.add(
                    AfterChapterInfo(
                        chapters = viewModel.chapter!!.afterChapter!!,
                        cdn = viewModel.host,
                        count = viewModel.chapter!!.nbNextCourses,
                        chapterImage = LessonCallbacks(viewModel, 12)
                    )
                )
            }

            // insert explore button if has recommended content
            if ((viewModel.chapter!!.hasRecommendedSongs == true) || (viewModel.chapter!!.hasRecommendedGuides == true)) {
                // The songs and guides entries are looked up by their type string. When one is
                // missing, its value is null and next() receives a null timer for it.
                val songsData = viewModel.chapter!!.afterChapter?.find { it.type == "songs" }
                val guidesData = viewModel.chapter!!.afterChapter?.find { it.type == "guides" }
                viewModel.trailingCount++
                items.add(
                    ItemState(
                        hasSongs = viewModel.chapter!!.hasRecommendedSongs == true,
                        hasGuides = viewModel.chapter!!.hasRecommendedGuides == true,
                        songs = songsData,
                        guides = guidesData,
                        host = viewModel.host,
                        onAction = { if (it == 2) viewModel.showNextChapterEvent.setValue(songsData!!) else viewModel.showNextCourseEvent.setValue(guidesData!!) }
                    ),
                )
            }
            viewModel.items.postValue(items)
            val levelIndex = chapterUI.levelIndex
            // The first matching case wins. An explicit levelIndex comes first, then a completed
            // chapter scrolls to the last item, then the preselected level. For example, with
            // levelIndex null, the chapter not completed and newSelectedIndex 2, it calls
            // scrollToSong(2). A result of 0 posts no scroll.
            when {
                levelIndex != null -> viewModel.scrollToSong(levelIndex)
                // items.size - 1 is the last appended item: the explore item, the next-course item
                // or the CourseItem, whichever was added last.
                isChapterCompleted -> viewModel.scrollEvent.postValue(items.size - 1)
                newSelectedIndex > 0 -> viewModel.scrollToSong(newSelectedIndex)
            }
        }

        // observe the paywall state
        viewModel.settings.getFlow()
            .flowOn(Dispatchers.IO)
            .catch { t -> Logger.log("success paywallState $t") }
            .collect(UserSessionCollector<Any>(viewModel))
    }
}
