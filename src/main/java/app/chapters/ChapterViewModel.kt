/*
 * Holds chapter-screen state as Compose snapshot state and computes per-chapter progress.
 * refreshProgress fills completion flags and fractions in chapter order, which the screen reads by
 * the index of chapters.
 */
package app.chapters

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.home.search.SearchViewModel
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import progress.ProgressController
import premium.PremiumChecker

open class ChapterViewModel : SearchViewModel() {
    val searchQuery = mutableStateOf("")
    val selectedChapterId = mutableStateOf<String?>(null)
    val chapters: SnapshotStateList<Chapter> = mutableStateListOf<Chapter>()

    private val _progressFractions: SnapshotStateList<Float> = mutableStateListOf()
    val progressFractionsView: List<Float> get() = _progressFractions

    private val _completedFlags: SnapshotStateList<Boolean> = mutableStateListOf()
    val completedFlagsView: List<Boolean> get() = _completedFlags

    /**
     * Read from the sync data store on first access only, then kept.
     */
    val repository by lazy { MyApp.instance.syncDataStoreValue.isEnabled() }

    fun refreshProgress(chapters: List<Chapter>) {
        // The lists are cleared first and each refilled with one addAll from the local lists.
        _completedFlags.clear()
        _progressFractions.clear()

        val completed = ArrayList<Boolean>()
        val fractions = ArrayList<Float>()

        for (chapter in chapters) {
            completed.add(PremiumChecker.isCompleted(chapter.levels))

            val starRefs = collectStarRefs(chapter, NonVideoLessonFilter.instance)
            var count = 0
            for (starRef in starRefs) {
                if (ProgressController().hasStar(starRef)) count++
            }
            // Starred refs over the NotVideoLessonFilter count: 3 of 6 gives 0.5, and 0 of 0 gives
            // NaN.
            fractions.add(count.toFloat() / collectStarRefs(chapter, NotVideoLessonFilter).size)
        }

        _completedFlags.addAll(completed)
        _progressFractions.addAll(fractions)
    }

    /**
     * Flattens levels to songs to lessons, keeps those the filter accepts and returns their star
     * refs as a set, so a shared ref counts once.
     */
    fun collectStarRefs(chapter: Chapter, filter: (LessonData) -> Boolean): Set<String> {
        return chapter.levels
            .flatMap(Level::songs)
            .flatMap(VeldeVia::lessons)
            .filter(filter)
            .map(LessonData::starRef)
            .toSet()
    }
}
