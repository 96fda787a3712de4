/*
 * Checks FamousSongsViewModel's list rules against a fixed three-song catalogue without running
 * its own catalogue load. Main is a StandardTestDispatcher that no test advances, so the work
 * queued in init stays pending and cannot overwrite the state under test. Each test sets
 * favourites through addFavorite or removeFavorite, then reads getSongsForIds, favorites or
 * filterByTag directly.
 */
package app.home.ui

import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Song list rules of the Songs tab: favourites first, favourite flags, tag filter and the
 * favourite list itself.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /**
     * Only id, title, tags and description vary; the image path is the relative "$id.png", so
     * imageUrl shows exactly what songsHost adds in front of it.
     */
    private fun song(id: String, title: String, tags: List<String>? = null, description: String? = null) = VeldeVia(
        id, title, description, null, null, "$id.png", null, listOf("Rock"), null, tags, null, "artist", emptyList(), "ACTIVE"
    )

    /**
     * Songs a and c carry the "blues" tag, b has no tags at all but has a description, which
     * covers both the tag filter and the fullTitle format.
     */
    private val catalogue = listOf(
        song("a", "Alpha", tags = listOf("blues")),
        song("b", "Beta", description = "Live"),
        song("c", "Gamma", tags = listOf("blues", "rock")),
    )

    private lateinit var viewModel: FamousSongsViewModel

    @Before
    fun setUp() {
        // The catalogue load started in init stays queued on this dispatcher.
        Dispatchers.setMain(StandardTestDispatcher())
        viewModel = FamousSongsViewModel()
        // This string is prefixed to each song's relative image path, so row a's imageUrl becomes
        // this host followed by "a.png".
        viewModel.songsHost = "https://host/"
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun favouritesComeFirstAndUnknownIdsAreDropped() {
        viewModel.addFavorite("c")

        // With "c" favourited, c comes first and the other songs follow in catalogue order;
        // "missing" matches no song and yields no row.
        val rows = viewModel.getSongsForIds(listOf("c", "missing")) { catalogue }

        assertEquals(listOf("c", "a", "b"), rows.map { it.id })
        assertEquals(listOf(true, false, false), rows.map { it.isFavorite })
        // fullTitle puts a non-null description in parentheses after the title, as in "Beta" plus
        // "Live".
        assertEquals("Beta (Live)", rows[2].fullTitle)
        assertEquals("https://host/a.png", rows[1].imageUrl)
    }

    @Test
    fun newFavouriteGoesFirstOnceAndRemovalTakesItOut() {
        viewModel.addFavorite("a")
        viewModel.addFavorite("b")
        viewModel.addFavorite("a")
        // The second add of "a" neither duplicates it nor moves it to the front, so the
        // later-added "b" stays first.
        assertEquals(listOf("b", "a"), viewModel.favorites)

        viewModel.removeFavorite("b")
        assertEquals(listOf("a"), viewModel.favorites)
    }

    @Test
    fun tagFilterSkipsSongsWithoutTags() {
        // Song b has null tags and is passed over rather than failing; a tag no song has gives an
        // empty list.
        assertEquals(listOf("a", "c"), viewModel.filterByTag(catalogue, "blues").map { it.id })
        assertEquals(emptyList<String>(), viewModel.filterByTag(catalogue, "jazz").map { it.id })
    }
}
