package com.lorsaria.amped.solberix

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.solberix.VeldeViaSagaFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.home.HomeFromLauncher
import com.lorsaria.amped.models.VeldeVia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Opening a song from the catalogue shows its saga: the saga fragment fills the activity's content
 * with the song the intent carries, and lists the song's lessons, labelled light on its dark page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // aSong… first: only the JVM's first start signs in and stores the favourites
class VeldeViaSagaActivityTest {

    @Test
    fun theSagaOfTheSongInTheIntentIsShown() {
        val song = VeldeVia(
            "song1", "Song", null, null, null, null, null, listOf("Rock"), null, null, null, "Artist",
            emptyList(), "ACTIVE"
        )
        val activity = Robolectric.buildActivity(
            VeldeViaSagaActivity::class.java, Intent().putExtra("famous_song", song)
        ).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.contentMain) as VeldeViaSagaFragment
        assertEquals("song1", fragment.requireArguments().getParcelable<VeldeVia>("famous_song")!!.id)
    }

    @get:Rule
    val start = HomeFromLauncher()

    @Test
    fun aSongOfTheSongsTabShowsItsLessonsAndSendsTheStoredFavourites() {
        // The account's favourite, stored on this device at sign-in; then changed on another device.
        start.backend.account("player@example.test")!!.favoriteSongs = listOf("s2")
        start.start()
        start.backend.account("player@example.test")!!.favoriteSongs = listOf("s3")
        val opened = openSagaFromTheSongsTab()
        assertEquals("action.famoussongsaga.open", opened.action)
        val saga = Robolectric.buildActivity(VeldeViaSagaActivity::class.java, opened).setup().visible().get()

        // The header and one item a lesson; the favourites this device stores go to the backend.
        var list: RecyclerView? = null
        val end = System.currentTimeMillis() + 10_000
        while (((list?.childCount ?: 0) < 3 || start.backend.account("player@example.test")!!.favoriteSongs != listOf("s2")) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            list = findList(saga.window.decorView)
        }
        assertEquals(3, list?.adapter?.itemCount)
        assertTrue("${list?.childCount} items laid out", list!!.childCount >= 3)
        assertEquals(listOf("s2"), start.backend.account("player@example.test")!!.favoriteSongs)

        // The lessons' labels are drawn light on the saga's dark page.
        val label = ViewDump.find(list) { it is TextView && it.text.startsWith("Lesson 1") } as TextView
        assertTrue(Color.luminance(label.currentTextColor) > 0.5f)
    }

    @Test
    fun theSagaStaysUpWhenTheBackendCannotTakeTheFavourites() {
        start.start()
        val opened = openSagaFromTheSongsTab()
        start.backend.stop()

        // The favourites update cannot reach the stopped stand-in: the saga stays up, nothing uncaught.
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val saga = Robolectric.buildActivity(VeldeViaSagaActivity::class.java, opened).setup().visible().get()
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
            assertEquals(emptyList<Throwable>(), uncaught)
            assertTrue(findList(saga.window.decorView)!!.childCount >= 3)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    /** From the home screen: the Songs tab, its section's details, then a song; the saga's intent. */
    private fun openSagaFromTheSongsTab(): Intent {
        start.tap("Songs")
        start.await { "NEW SONGS" in it }
        start.tap("More details")
        start.await { "Smoke On The Water" in it }
        start.tap("Smoke On The Water")
        return shadowOf(start.home.get()).nextStartedActivity
    }

    private fun findList(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
