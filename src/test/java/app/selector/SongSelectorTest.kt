/*
 * Checks SongItem's star label and flag, and how SongSelector wraps its songs and sets its initial
 * selection state. Each song comes from one builder, so only the current count, the total and the
 * locked flag vary.
 */
package app.selector

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The song picker's item rules: star labels and the seeded selection flag. */
@RunWith(AndroidJUnit4::class)
class SongSelectorTest {

    /**
     * The trailing lambda is a no-op; these tests never invoke it.
     */
    private fun song(id: String, current: Int, total: Int, locked: Boolean) =
        SongSelectorData(id, "t$id", "img", "artist", current, total, false, locked) {}

    @Test
    fun starsLabelShowsNaWithoutTotalElseCurrentOverTotal() {
        // A total of 0 gives "n/a" regardless of current, so no division or "0/0" appears.
        assertEquals("n/a", SongItem(song("a", 0, 0, false)).starsLabel)
        val item = SongItem(song("b", 2, 5, false))
        assertEquals("2/5", item.starsLabel)
        assertTrue(item.hasStars)
        // A total of 5 with current 0 still labels "0/5", but hasStars is false.
        assertFalse(SongItem(song("c", 0, 5, false)).hasStars)
    }

    @Test
    fun selectorWrapsEverySongAndSeedsSelectionFromCurrentSong() {
        val songs = listOf(song("a", 1, 3, false), song("b", 0, 3, true))
        val selector = SongSelector(songs, 0, "Level", true, 1) { _, _ -> }
        assertEquals(listOf("a", "b"), selector.itemsLive.value!!.map { (it as SongItem).data.id })
        assertTrue(selector.isSelectedLive.value!!)
        // currentIndex reads 1 even though the second constructor argument is 0.
        assertEquals(1, selector.currentIndex)
    }
}
