/*
 * Checks how ChapterViewModel collects star refs from a chapter and derives each chapter's
 * completion flag and progress fraction. The builders fill the models' positional constructors
 * with nulls and set only ids, a lesson's type and star id, a level's completed flag and the
 * nested lists. refreshProgress reads grades from the app data given to holdAppData, so that call
 * comes first.
 */
package app.chapters

import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import model.session.UserAppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progress.holdAppData

@RunWith(RobolectricTestRunner::class)
class ChapterViewModelTest {

    /**
     * The id also serves as the lesson's ref unless starId is set, in which case starId is the
     * ref.
     */
    private fun lesson(id: String, type: String? = null, starId: String? = null) = LessonData(
        id, 1, null, null, id, starId, null, null, null, null, type, null, false, null, null, null
    )

    private fun song(id: String, lessons: List<LessonData>) = VeldeVia(
        id, id, null, null, null, null, null, listOf("Rock"), null, null, null, "artist", lessons, "ACTIVE"
    )

    private fun level(id: String, completed: Boolean, songs: List<VeldeVia>) =
        Level(id, id, 1, false, null, songs, 0, 0, completed)

    private fun chapter(id: String, levels: List<Level>) = Chapter(
        id, id, "", null, null, null, "", null, null, null, null, null, null, levels, null, null, 0, 0
    )

    @Test
    fun starRefsSkipVideoLessonsAndCountSharedRefsOnce() {
        val chapter = chapter(
            "c1", listOf(
                level(
                    "l1", false, listOf(
                        song("s1", listOf(lesson("a"), lesson("v", type = "video"), lesson("b", starId = "shared"))),
                        song("s2", listOf(lesson("c", starId = "shared")))
                    )
                )
            )
        )

        val refs = ChapterViewModel().collectStarRefs(chapter, NonVideoLessonFilter.instance)

        // "a" counts by its id, "v" is skipped as a video lesson, and "b" and "c" both give
        // "shared", which the set holds once.
        assertEquals(setOf("a", "shared"), refs)
    }

    @Test
    fun progressIsStarredShareAndCompletionNeedsEveryLevel() {
        // Grade 2 for "a" counts as starred and grade 0 for "b" does not; "c" and "d" have no
        // grade.
        holdAppData(UserAppData(grades = mapOf("a" to 2, "b" to 0)))
        val done = chapter("done", listOf(level("l1", true, listOf(song("s1", listOf(lesson("a"), lesson("b")))))))
        val open = chapter(
            "open", listOf(
                level("l2", true, listOf(song("s2", listOf(lesson("c"))))),
                level("l3", false, listOf(song("s3", listOf(lesson("d")))))
            )
        )
        val viewModel = ChapterViewModel()

        viewModel.refreshProgress(listOf(done, open))

        // "open" has one completed level and one not, so its flag is false: completion needs every
        // level.
        assertEquals(listOf(true, false), viewModel.completedFlagsView)
        // One of two scored refs in "done" has stars; none in "open".
        assertEquals(listOf(0.5f, 0f), viewModel.progressFractionsView)
    }

    @Test
    fun chapterWithOnlyVideoLessonsHasNoFraction() {
        val viewModel = ChapterViewModel()

        viewModel.refreshProgress(listOf(chapter("v", listOf(level("l", false, listOf(song("s", listOf(lesson("x", type = "video")))))))))

        // The only lesson is a video, so no ref is scored and the fraction is 0 divided by 0, NaN,
        // instead of 0.
        assertTrue(viewModel.progressFractionsView.single().isNaN())
    }
}
