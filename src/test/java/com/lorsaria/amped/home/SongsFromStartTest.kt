package com.lorsaria.amped.home

import com.lorsaria.amped.plist_models.models.Bundle
import com.lorsaria.amped.plist_models.models.BundleSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Songs tab as a signed-in user gets it from the start (the launcher intent): the sections and
 * songs the backend holds, and the favourites a song list changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SongsFromStartTest {

    @get:Rule
    val start = HomeFromLauncher()

    /** Home from the launcher, on the Songs tab's "New songs" list. */
    private fun openNewSongs() {
        start.start()
        start.tap("Songs")
        start.await { "NEW SONGS" in it }
        start.tap("More details")
        start.await { it.containsAll(listOf("Smoke On The Water", "Wonderwall", "Seven Nation Army")) }
    }

    @Test
    fun theSongsTabShowsTheSectionsOfTheBackend() {
        start.start()
        start.tap("Songs")
        start.await { it.containsAll(listOf("NEW SONGS", "Smoke On The Water", "BUNDLES", "Rock Classics", "Hard Rock")) }
    }

    @Test
    fun aPlaylistRowLeavesOutItsBundlesWithoutSongs() {
        start.backend.songSections += BundleSection(
            "playlists", "Playlists", "playlist",
            data = listOf(Bundle("b1", "Full Playlist", "b1.png", null, "Full", "Playlist"), Bundle("b9", "Empty Playlist", "b9.png", null, "Empty", "Playlist")),
            detailTitle = "Playlists", detailSubtitle = "All",
        )
        start.start()
        start.tap("Songs")
        val texts = start.await { "Full Playlist" in it }
        assertFalse(texts.toString(), "Empty Playlist" in texts)
    }

    @Test
    fun aPlaylistLinkOpensTheBundlesSongs() {
        start.start(link = "songs/playlist/b1")
        val texts = start.await { it.containsAll(listOf("Smoke On The Water", "Seven Nation Army")) }
        assertFalse(texts.toString(), "Wonderwall" in texts || "Back In Black" in texts)
    }

    @Test
    fun aHeartTappedInAListIsKeptAfterTheSystemBack() {
        openNewSongs()
        start.tapDescribed("add to favorites")
        start.home.get().onBackPressedDispatcher.onBackPressed()
        start.await { "NEW SONGS" in it }
        // The user leaves the app: the favourites go to the backend.
        start.home.pause().stop().destroy()
        assertEquals(listOf("s1"), start.backendFavourites(listOf("s1")))
    }
}
