/*
 * On the IO dispatcher, rebuilds GuidesViewModel state from the settings and cache stores. It
 * resolves the host, publishes the playlists, reloads the filtered guides and, when courseId
 * matches a guide, fills the title, subtitle and chapters.
 */
package app.gridscreen

import app.gamedata.sync.combineWithQuery
import app.gamedata.sync.contentHost
import logging.Logger
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Course
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

suspend fun GuidesViewModel.loadGuidesCoroutine() {

    withContext(Dispatchers.IO) {
    // Clearing first means a run with no matching course leaves chapters empty.
    chapters.clear()
    val content = MyApp.instance().settingsStore.courseFlow
    guides2 = content.first()
    val flowGuides = MyApp.instance().cacheStore.value.guides
    val guidesData = flowGuides.firstOrNull()
    host = contentHost()
    // With no cached guides, rangeState is set to null.
    val combinedPlayList =
        if (guidesData == null) null
        else buildPlaylists(guidesData)
    rangeState.value = combinedPlayList

    items.clear()
    items.addAll(loadFiltered())

    if (courseId.isNotEmpty()) {
        var course : Course?= null
        // The first guide whose id matches wins.
        for (c in getGuides()) {
            if (courseId == c.id) {
                course = c
                break
            }
        }
        if (course != null) {

            selectedChapterId.value = course.subtitle
            searchQuery.value = course.title
            Logger.d("guide size=${course.chapters.size}")
            // When afterChapter has data, chapters come from every guide, in guide order rather
            // than list order.
            val list = afterChapter?.data
            val chapterList = if (list == null)  {
                    course.chapters
            } else {
                val combinedGuideChapters = getGuides()
                    .flatMap { it.chapters }
                    .filter { it.id in list }

                combinedGuideChapters
            }

                for (ch in chapterList) {
                    val image =  course.chapterImage
                    // Each chapter's own image is preferred over the course's, and the chapter
                    // objects are changed in place.
                    ch.chapterImageUrl = combineWithQuery(host, (ch.chapterImageUrl ?: image).orEmpty())
                    Logger.d("chapter image is ${ch.chapterImageUrl}" )
                }
                // refreshProgress runs before chapters is filled.
                refreshProgress(chapterList)

            chapters.addAll(chapterList)
        }
    }
}}
