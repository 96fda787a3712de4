/*
 * Writes one SongUIData with one SongSection to an in-memory AppDatabase and reads it back through
 * songUiDao. The sections are stored as JSON, so equality after the read shows that they survive
 * being written and read back.
 */
package app.dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.plist_models.models.Section
import com.lorsaria.amped.plist_models.models.SongSection
import com.lorsaria.amped.plist_models.models.SongUIData
import com.lorsaria.amped.room.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The downloaded songs UI (songs_ui_table row) through the real AppDatabase: its sections are stored as JSON and read back. */
@RunWith(AndroidJUnit4::class)
class SongUiDaoTest {

    /**
     * The suppression covers the unchecked cast of the section list to List<Section<Any>>, the
     * type SongUIData takes.
     */
    @Suppress("UNCHECKED_CAST")
    @Test fun songUiWithSectionsRoundTrip() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        // The section fills refUrl, data, songsOnTop and both detail texts, so the round trip
        // covers each of them.
        val section = SongSection("newSongs", "New songs", "song", refUrl = "https://host/new", data = listOf("s1", "s2"),
            songsOnTop = listOf("s2"), detailTitle = "New", detailSubtitle = "Fresh")
        val ui = SongUIData(0, "https://host/", "songs", listOf(section) as List<Section<Any>>, "token", 42L)

        db.songUiDao().upsertSongUi(ui)

        // Comparing the whole object checks every field, including the section's subclass fields.
        assertEquals(ui, db.songUiDao().getAllSongUi().first())
        db.close()
    }
}
