/*
 * Renders the Songs tab from data stored in the app's Room database. The test seeds two songs, a
 * songs_ui_table row whose sections JSON lists them, and a favourites row. HomeViewModel.getSongUI
 * then fills sections on an IO coroutine, and the test polls until that happens. Finally
 * homeContent is composed in a plain ComponentActivity and the dumped view texts are checked.
 * MyApp is built by hand and given its base context through reflection before its database is
 * read.
 */
package app.home.ui

import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.room.AppDatabase
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Songs tab: the song sections the view model builds from the stored song UI, songs and favourites. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SongsTabTest {

    /**
     * The artist parameter is what lets the rendered card's artist line be checked.
     */
    private fun song(id: String, title: String, artist: String) = VeldeVia(
        id, title, null, null, null, "$id.png", null, listOf("Rock"), null, null, null, artist, emptyList(), "ACTIVE"
    )

    @After
    fun tearDown() {
        // Dropped, not closed: the app's start may still be opening the database on a Room thread,
        // and Room's close() waits on that open while the open waits on close()'s lock.
        AppDatabase.instance = null
        // Main goes back to the real dispatcher after the database handle is dropped, so the next
        // test starts clean.
        Dispatchers.resetMain()
    }

    @Test
    fun songsTabListsTheSongSectionsOfTheViewModel() {
        // Anything the app or the view model launches on Main stays queued, since this dispatcher
        // is never advanced; the load below therefore runs on IO.
        Dispatchers.setMain(StandardTestDispatcher())
        val app = MyApp()
        // attachBaseContext is protected on ContextWrapper, so it is called through reflection.
        // isAccessible lets invoke pass the access check, giving the new MyApp the test's
        // application context as its base.
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(app, ApplicationProvider.getApplicationContext<Context>())
        val db = MyApp.instance.database
        // The inserts run on IO and runBlocking waits for them, so every row is stored before the
        // view model reads.
        runBlocking(Dispatchers.IO) {
            db.songDao().insertSong(song("s1", "Smoke On The Water", "Deep Purple"))
            db.songDao().insertSong(song("s2", "Wonderwall", "Oasis"))
            // The song UI row as the content download stores it (sections as their plist JSON).
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO songs_ui_table (id, host, name, sections, token, sessionExpiry) VALUES (0, ?, 'songs', ?, 'token', 0)",
                arrayOf("https://host/", """[{"id":"newSongs","name":"New songs","format":"song","data":["s1","s2"],"detailTitle":"New","detailSubtitle":"Fresh"}]""")
            )
            // The favourites row holds "s2", so one of the two section songs is a favourite.
            db.favoriteSongsDao().insertFavorite(FavoriteSongsObject(favoriteSongs = listOf("s2")))
        }

        val viewModel = HomeViewModel()
        // The load runs on IO because Main is paused; the test thread stays free to poll.
        val job = CoroutineScope(Dispatchers.IO).launch { viewModel.getSongUI() }
        // The poll makes at most 200 checks, 20 ms apart, so it waits about 4 s. If sections is
        // still null after that, the text assertion below fails.
        repeat(200) { if (viewModel.sections.value == null) Thread.sleep(20) }
        // Cancelling ends the coroutine in case getSongUI is still running after sections were
        // set.
        job.cancel()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { homeContent(viewModel, PaddingValues(), {}, { _, _, _ -> }) }
        // Idling the main looper runs the queued composition and layout, so the dump sees the
        // drawn rows.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = ViewDump.texts(activity.window.decorView)
        // The section's name "New songs" is shown upper-cased. The dumped texts are the failure
        // message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("NEW SONGS", "Smoke On The Water", "Wonderwall", "Deep Purple")))
    }
}
