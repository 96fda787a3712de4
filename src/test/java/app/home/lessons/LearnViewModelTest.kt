/*
 * Drives LearnViewModel's lock checks directly: the tests set its levels and the held user grades,
 * and no chapter is loaded. setUp puts Main on an unadvanced test dispatcher and attaches a new
 * MyApp to the Robolectric application context by reflection. It switches off two global flags and
 * only then creates the view model for a non-premium chapter, so the application instance exists
 * before construction. Grades reach the view model through holdAppData as a map from lesson id to
 * stars. The last test goes through selectSong and reads the two LiveData events after idling the
 * main looper.
 */
package app.home.lessons

import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.ChapterUI
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import com.lorsaria.amped.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import model.session.UserAppData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.selector.SongSelector
import app.selector.SongSelectorData
import progress.holdAppData

/**
 * Lock and premium rules of the chapter's levels, songs and lessons, for a signed-out (inactive,
 * not free) session.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LearnViewModelTest {

    /**
     * A lesson keyed by the given id, with every other argument fixed.
     */
    private fun lesson(id: String) = LessonData(
        id, 1, null, null, id, null, null, null, null, null, null, null, false, null, null, null
    )

    /**
     * A song whose lessons are built from the given ids in order, so the first id is lesson index
     * 0. Premium is the only flag passed by name.
     */
    private fun song(id: String, vararg lessons: String, premium: Boolean = false) = VeldeVia(
        id, id, null, null, null, null, null, listOf("Rock"), null, null, null, "artist",
        lessons.map { lesson(it) }, "ACTIVE", isPremium = premium
    )

    /**
     * A level that holds the given songs in order. The premium flag is its fourth argument.
     */
    private fun level(id: String, premium: Boolean, vararg songs: VeldeVia) =
        Level(id, id, 1, premium, null, songs.toList(), 0, 0, false)

    private fun chapterUI(premium: Boolean) = ChapterUI(
        "course", "chapter", "title", "", "", "L_OC", null, 0, 0, 0, 0, 0, 0, 0, premium, "ACTIVE", null,
        false, false
    )

    private lateinit var viewModel: LearnViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher())
        // Constructing the application publishes MyApp.instance; it only needs a base context.
        val app = MyApp()
        // attachBaseContext is protected on ContextWrapper, so it is reached by reflection and
        // made accessible before it is invoked on the new MyApp.
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(app, ApplicationProvider.getApplicationContext<Context>())
        MyApp.featureEnabled = false
        MyApp.loggingEnabled = false
        viewModel = LearnViewModel(chapterUI(premium = false))
    }

    @After
    fun tearDown() {
        // The shared database lives in this test's data directory, which Robolectric removes. It is
        // dropped, not closed: the app's start may still be opening it on a Room thread, and Room's
        // close() waits on that open while the open waits on close()'s lock.
        AppDatabase.instance = null
        Dispatchers.resetMain()
    }

    @Test
    fun firstLessonIsOpenAndLaterOnesNeedTheStarOfTheOneBefore() {
        val song = song("s", "a", "b", "c")
        // Lesson a has one star and b has none. Index 1 opens because a is starred, and index 2
        // stays locked because b is not.
        holdAppData(UserAppData(grades = mapOf("a" to 1)))

        assertFalse(viewModel.isLessonLocked(0, song, 0, false))
        assertFalse(viewModel.isLessonLocked(0, song, 1, false))
        assertTrue(viewModel.isLessonLocked(0, song, 2, false))
        // A locked song locks every lesson, the first one too.
        assertTrue(viewModel.isLessonLocked(0, song, 0, true))
    }

    @Test
    fun premiumSongIsLockedWithoutAnActiveSubscription() {
        val premium = song("p", "x", premium = true)
        val free = song("f", "y")
        val first = level("l0", false, premium, free)
        viewModel.levels = listOf(first)

        // Both songs sit in the first level, which is index 0. The premium flag is their only
        // difference, with no active subscription.
        assertTrue(viewModel.isSongLocked(premium, first, 0))
        assertFalse(viewModel.isSongLocked(free, first, 0))
    }

    @Test
    fun laterLevelOpensWhenTheLastLessonOfTheFreeLevelBeforeIsStarred() {
        val first = level("l0", false, song("s0", "a", "b"))
        val premiumLevel = level("l1", true, song("s1", "c"))
        val third = level("l2", false, song("s2", "d"))
        viewModel.levels = listOf(first, premiumLevel, third)

        // With no grades held, the third level is locked, because no lesson of level 0 has a star.
        assertTrue(viewModel.isSongLocked(third.songs[0], third, 2))

        // The premium level in between is skipped: the free level 0 decides.
        holdAppData(UserAppData(grades = mapOf("b" to 2)))
        // b is the last lesson of level 0's last song, so two stars on it open level index 2.
        assertFalse(viewModel.isSongLocked(third.songs[0], third, 2))
    }

    @Test
    fun tappingALockedPremiumSongOffersTheUnlockInsteadOfStartingItsLesson() {
        val premium = song("p", "x", premium = true)
        viewModel.levels = listOf(level("l0", false, premium))
        val selectorSong = SongSelectorData("p", "p", "", "artist", 0, 3, true, true) {}
        viewModel.trailingCount = 0
        // items and trailingCount are filled by hand in place of a loaded chapter, which gives
        // selectSong one selector holding one song at position 0.
        viewModel.items.value = listOf(SongSelector(listOf(selectorSong), 0, "Level", true, 0) { _, _ -> })

        viewModel.selectSong(0, premium, 0, lockCheck = true)
        // Idling the main looper delivers what selectSong posted before the assertions read the
        // events.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.lockedPopupEvent.value)
        // lessonEvent stays unset: the locked premium song raises the popup and no lesson starts.
        assertNull(viewModel.lessonEvent.value)
    }
}
