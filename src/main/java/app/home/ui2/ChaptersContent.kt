/*
 * Holds a lessons view model, the chapter, favorite and history lists, an expanded flag and
 * quick-tour state. Content forwards all of them unchanged to CourseLists whenever it is composed.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import app.home.lessons.LessonsViewModel
import com.lorsaria.amped.home.QuickTourNavigationAction
import com.lorsaria.amped.plist_models.models.ChapterUI

class ChaptersContent(
    private val playlist: LessonsViewModel,
    private val chapters: List<ChapterUI>,
    private val favorites: List<ChapterUI>,
    private val history: List<ChapterUI>,
    private val expanded: Boolean,
    private val homeState: QuickTourNavigationAction,
) {
    @Composable
    fun Content() {
        HomeScreens.CourseLists(playlist, chapters, favorites, history, expanded, homeState)
    }
}
