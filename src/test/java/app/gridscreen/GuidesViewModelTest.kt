/*
 * Checks GuidesViewModel's search and playlist building against four fixed courses, without
 * running the view model's own loading. setUp puts Main on a test dispatcher that is never
 * advanced and stores a token session. It then creates the view model and overwrites its host and
 * guides2, so every test sees the same four courses. The search helper seeds guides with a
 * sentinel entry and blocks until the flow emits a list without it, so the titles it returns come
 * from that one onSearchTextChanged call. buildPlaylist is called directly with guides2, and its
 * section's data is compared by id.
 */
package app.gridscreen

import app.contenttoken.TokenRepository
import app.contenttoken.TokenSession
import app.ui.sections.GuideUiModel
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.room.models.GuidePlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GuidesViewModelTest {

    /**
     * Builds a Course in which only id, title, subtitle and difficulty vary. The image name comes
     * from the id, e.g. g1 gives g1.png, and every other argument is fixed.
     */
    private fun course(id: String, title: String, difficulty: Int?, subtitle: String = "") = Course(
        id, null, title, subtitle, difficulty, null, null, null, emptyList(), "$id.png", false, emptyList(), null, 0, 0
    )

    private lateinit var viewModel: GuidesViewModel

    @Before
    fun setUp() {
        // The loading coroutine started in init stays queued on this dispatcher and never runs.
        Dispatchers.setMain(StandardTestDispatcher())
        TokenRepository.overwriteSession(TokenSession("token-12345678", Long.MAX_VALUE / 2000), "test")
        viewModel = GuidesViewModel()
        viewModel.host = "https://host/"
        viewModel.guides2 = listOf(
            course("g1", "Rock 'n' Roll", 2),
            course("g2", "Blues", 5),
            course("g3", "Café Chords", 3),
            course("g4", "Any level", null),
        )
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun search(text: String, range: ClosedFloatingPointRange<Float>): List<String> = runBlocking {
        // The sentinel with id none marks the state before the search. Waiting for a list without
        // it means the result comes from this call, not from a value left over from an earlier
        // one.
        viewModel.guides.value = listOf(GuideUiModel("none", "", null, false, "", null))
        viewModel.onSearchTextChanged(text, range)
        // withTimeout fails the test after five seconds if no filtered list is ever emitted,
        // instead of blocking forever.
        withTimeout(5000) { viewModel.guides.first { it.none { guide -> guide.id == "none" } } }.map { it.title }
    }

    @Test
    fun difficultyBoundsAreRoundedAndResultsSortedByTitle() {
        // 1.6..3.4 rounds to 2..3: Blues (5) is out, the guide without a level always passes.
        assertEquals(listOf("Any level", "Café Chords", "Rock 'n' Roll"), search("", 1.6f..3.4f))
    }

    @Test
    fun textMatchIgnoresAccentsApostrophesSpacesAndCase() {
        assertEquals(listOf("Rock 'n' Roll"), search("ROCK N ROLL", 1f..10f))
        assertEquals(listOf("Café Chords"), search("cafe", 1f..10f))
    }

    @Test
    fun textSearchOnlyLooksAtGuidesInTheRange() {
        // Blues matches the text, but its difficulty 5 lies outside 1..3, so nothing is left.
        assertEquals(emptyList<String>(), search("blues", 1f..3f))
    }

    @Test
    fun playlistKeepsItsIdOrderAndDropsUnknownIds() = runBlocking {
        val section = viewModel.buildPlaylist(
            GuidePlaylist("p", "Picks", null, listOf("g3", "missing", "g1")), viewModel.guides2
        )!!

        // The order follows the playlist's id list, g3 before g1, not the order of guides2, and
        // missing is dropped. A playlist made only of unknown ids gives null instead of an empty
        // section.
        assertEquals(listOf("g3", "g1"), section.getData()!!.map { it.id })
        assertNull(viewModel.buildPlaylist(GuidePlaylist("q", "None", null, listOf("missing")), viewModel.guides2))
    }
}
