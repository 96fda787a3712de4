package com.lorsaria.amped.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The Songs tab's screens: a section's and a bundle's song lists, favourites, and the song search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SongsScreensTest {

    @Before
    fun setUp() = TestDevice.rescheduleCompose()

    private fun song(id: String, title: String, artist: String, tags: List<String>? = null) =
        VeldeVia(id, title, null, null, null, "$id.png", null, listOf("Rock"), null, tags, null, artist, emptyList(), "ACTIVE")

    /** The content download's rows: two songs (the first tagged for bundle b1), the song UI sections, the given favourites (none by default). */
    private fun storeSongs(sections: String, favourites: List<String> = emptyList()) {
        val db = MyApp.getDatabase()
        runBlocking(Dispatchers.IO) {
            db.songDao().insertSong(song("s1", "Smoke On The Water", "Deep Purple", listOf("b1")))
            db.songDao().insertSong(song("s2", "Wonderwall", "Oasis"))
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO songs_ui_table (id, host, name, sections, token, sessionExpiry) VALUES (0, ?, 'songs', ?, 'token', 0)",
                arrayOf("https://host/", sections),
            )
            db.favoriteSongsDao().insertFavorite(FavoriteSongsObject(favoriteSongs = favourites))
        }
    }

    /** A "Bundles" section holding the bundle b1, "Rock Classics". */
    private val bundles =
        """[{"id":"bundles","name":"Bundles","format":"bundle","data":[{"id":"b1","name":"Rock Classics","imageUrl":"b1.png","detailTitle":"Rock","detailSubtitle":"Classics"}],"detailTitle":"Bundles","detailSubtitle":"All"}]"""

    private fun open(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()

    private fun root(activity: HomeActivity) = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    /** Idles the main looper until [text] shows (or ten seconds pass); returns what shows. */
    private fun waitFor(activity: HomeActivity, text: String): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var texts = ViewDump.texts(activity.window.decorView)
        while (texts.none { it == text } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = ViewDump.texts(activity.window.decorView)
        }
        return texts
    }

    private fun tap(activity: HomeActivity, label: String) {
        ViewDump.clickable(root(activity), label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signed in against [backend] with [favourites], the Songs tab's "New songs" section opened at its song list; with the list's texts. */
    private fun openNewSongsList(backend: StandInBackend, favourites: List<String> = emptyList()): Pair<ActivityController<HomeActivity>, List<String>> {
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        backend.seedSignedInAccount("player@example.test", "secret123", "player")
        storeSongs("""[{"id":"newSongs","name":"New songs","format":"song","data":["s1","s2"],"detailTitle":"New","detailSubtitle":"Fresh"}]""", favourites)
        val controller = open()
        val activity = controller.get()
        tap(activity, "Songs")
        waitFor(activity, "NEW SONGS")
        tap(activity, "More details")
        return controller to waitFor(activity, "Deep Purple")
    }

    /** Taps the heart described [description] in the first row, then the app is left (the favourites are sent on). */
    private fun tapHeartAndLeave(controller: ActivityController<HomeActivity>, description: String) {
        val heart = ViewDump.described(root(controller.get()), description)!!
        generateSequence(heart) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }

    @Test
    fun aFavouriteAddedInASectionsListIsSentToTheBackendAndKept() {
        val backend = StandInBackend()
        try {
            val (controller, texts) = openNewSongsList(backend)
            assertTrue(texts.containsAll(listOf("Smoke On The Water", "Wonderwall")))

            // The heart of the first row (Smoke On The Water), then the app is left: the favourites are sent on.
            tapHeartAndLeave(controller, "add to favorites")

            val end = System.currentTimeMillis() + 10_000
            while (backend.account("player@example.test")!!.favoriteSongs.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
            assertEquals(listOf("s1"), backend.account("player@example.test")!!.favoriteSongs)
            assertEquals(listOf("s1"), runBlocking { MyApp.getDatabase().favoriteSongsDao().getFavorites().first().favoriteSongs })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFavouriteRemovedInASectionsListIsSentToTheBackend() {
        val backend = StandInBackend()
        try {
            val (controller) = openNewSongsList(backend, favourites = listOf("s1", "s2"))

            // The filled heart of the first row (Smoke On The Water), then the app is left.
            tapHeartAndLeave(controller, "remove from favorites")

            val end = System.currentTimeMillis() + 10_000
            while (backend.account("player@example.test")!!.favoriteSongs != listOf("s2") && System.currentTimeMillis() < end) Thread.sleep(50)
            assertEquals(listOf("s2"), backend.account("player@example.test")!!.favoriteSongs)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aBundleListsItsSongsAndATappedSongOpensItsSaga() {
        storeSongs(bundles)
        val activity = open().get()
        tap(activity, "Songs")
        waitFor(activity, "Rock Classics")
        // The section's detail shows its bundles as a grid of tiles; a tile opens the bundle's songs.
        tap(activity, "More details")
        waitFor(activity, "ROCK CLASSICS")
        tap(activity, "ROCK CLASSICS")
        val texts = waitFor(activity, "Smoke On The Water")
        assertTrue(texts.toString(), "Smoke On The Water" in texts && "Wonderwall" !in texts)

        tap(activity, "Smoke On The Water")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("action.famoussongsaga.open", started.action)
        assertEquals("s1", started.getParcelableExtra<VeldeVia>(VeldeVia.FAMOUS_SONG_KEY)!!.id)
    }

    @Test
    fun aListSectionsGenreCardOpensTheGenresSongs() {
        storeSongs(
            """[{"id":"genres","name":"Genres","format":"list","data":[{"name":"Rock","detailTitle":"Rock","detailSubtitle":"Hits"}],"detailTitle":"Genres","detailSubtitle":"All"}]"""
        )
        val activity = open().get()
        tap(activity, "Songs")
        // The section's row of genre cards (horizontalList, a card each through SongListContent2).
        waitFor(activity, "Rock")
        tap(activity, "Rock")
        val texts = waitFor(activity, "Wonderwall")
        assertTrue(texts.toString(), texts.containsAll(listOf("Smoke On The Water", "Wonderwall")))
    }

    /** The song search, opened by the Songs tab's search button (the top bar's). */
    private fun openSearch(): HomeActivity {
        storeSongs("[]")
        val activity = open().get()
        tap(activity, "Songs")
        val search = ViewDump.described(root(activity), "search songs")!!
        generateSequence(search) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(activity, "Wonderwall")
        return activity
    }

    private fun type(activity: HomeActivity, text: String) {
        val field = generateSequence(listOf(root(activity))) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
            .flatten().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingFiltersTheSongsAndAFoundSongOpens() {
        val activity = openSearch()
        type(activity, "wonder")
        val texts = waitFor(activity, "Oasis")
        assertTrue(texts.toString(), "Wonderwall" in texts)
        assertFalse(texts.toString(), "Smoke On The Water" in texts)
        // A found song opens its saga.
        tap(activity, "Wonderwall")
        assertEquals("s2", shadowOf(activity).nextStartedActivity.getParcelableExtra<VeldeVia>(VeldeVia.FAMOUS_SONG_KEY)!!.id)
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() {
        val activity = openSearch()
        type(activity, "zzz")
        val texts = waitFor(activity, "No songs found")
        assertTrue(texts.toString(), "No songs found" in texts && "Wonderwall" !in texts)
    }
}
