package com.lorsaria.amped.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.home.lessons.LearnFragment
import app.home.lessons.VeldeViaPopupFragment
import app.home.ui2.LessonsMenuActivity
import app.imageloading.DialogType
import app.selector.LessonItem
import app.subscription2.SubscriptionFragment
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LearnCourse
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * A level's song picker, opened from the lessons menu by a tap on the level's song: the player
 * swipes the picker to another song and taps play. A free song becomes the level's song and the
 * picker closes; a premium song meets the subscription offer, and the level keeps its song.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w891dp-h411dp-xhdpi")
class SongPickerTest {

    private fun song(id: String, title: String, premium: Boolean = false) = VeldeVia(
        id, title, null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Band",
        listOf(LessonData("$id-a", 0, null, null, "$id-a", null, null, null, null, "$id.mp3", "audio", null, false, null, null, null)),
        "ACTIVE", isPremium = premium,
    )

    private lateinit var menu: LessonsMenuActivity
    private lateinit var learn: LearnFragment

    private fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            left -= 20
        }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            idle(20)
        }
        return checkNotNull(value()) { "timed out" }
    }

    private fun levelSongs() = learn.viewModel.items.value!!.filterIsInstance<LessonItem>().map { it.lessonData.id.substringBefore("-") }.distinct()

    /** The lessons menu of a chapter whose one level holds [songs]; a returning player (no first-time voice-over, sample audio off). */
    private fun openMenu(songs: List<VeldeVia>) {
        MyApp.instance.coreComponent.pref.edit().putInt("${AppPreferences.currentUserId}songs_seen", 1)
            .putBoolean("${AppPreferences.currentUserId}play_sample_audio", false).commit()
        val chapter = Chapter(
            "L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
            listOf(Level("lv1", "Strum It", 1, false, null, songs, 0, 0, false)), null, null, 0, 0,
        )
        val course = Course("L_OC", "lead", "Open Chords", "Start here", 1, "ACTIVE", null, null, emptyList(), "", false, listOf(chapter), null, 0, 0)
        runBlocking { MyApp.instance.userDataStore.learnDao.insertCourse(LearnCourse(course.id, course)) }
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent(ApplicationProvider.getApplicationContext(), LessonsMenuActivity::class.java)
            .putExtra("course_key", chapter.getChapterUI("https://host/", listOf(course)))
        menu = Robolectric.buildActivity(LessonsMenuActivity::class.java, intent).create().start().resume().get()
        ReflectionHelpers.setField(menu, "mDecor", menu.window.decorView)
        ReflectionHelpers.callInstanceMethod<Unit>(menu, "makeVisible")
        learn = menu.supportFragmentManager.fragments.single() as LearnFragment
    }

    /** Taps the level's song [title] in the lessons menu; returns the song picker it opens, once it shows its songs. */
    private fun tapLevelSong(title: String): VeldeViaPopupFragment {
        val label = waitFor { ViewDump.shownText(menu.window.decorView, title) }
        generateSequence(label) { it.parent as? View }.first { it.isClickable }.performClick()
        val picker = waitFor { learn.childFragmentManager.findFragmentByTag("level_start_selector") as VeldeViaPopupFragment? }
        waitFor { picker.viewModel.events.value }
        idle(200)
        return picker
    }

    /** Drags the picker's song list up by one row, slowly, and lifts the finger: the list settles on the next song. */
    private fun swipeToNextSong(picker: VeldeViaPopupFragment) {
        val window = picker.requireDialog().window!!.decorView
        val root = ViewDump.findRoot(window)!!
        val row = ViewDump.find(root.semanticsOwner.unmergedRootSemanticsNode, picker.viewModel.songItems[0].songTitle) { true }!!
        val bounds = row.boundsInWindow
        val x = bounds.center.x
        val from = bounds.center.y
        // A row is 88 dp high; the drag goes a row and a fifth.
        val step = 88 * window.resources.displayMetrics.density * 1.2f / 10
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            time += 50
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            idle(20)
        }
        touch(MotionEvent.ACTION_DOWN, from)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, from - i * step)
        touch(MotionEvent.ACTION_UP, from - 10 * step)
        idle(1000)
    }

    private fun tapPlay(picker: VeldeViaPopupFragment) {
        val root = ViewDump.findRoot(picker.requireDialog().window!!.decorView)!!
        ViewDump.described(root.semanticsOwner.unmergedRootSemanticsNode, "Go next or skip button")!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(1000)
    }

    private fun paywalls(): List<SubscriptionFragment> =
        (menu.supportFragmentManager.fragments + learn.childFragmentManager.fragments +
            learn.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }).filterIsInstance<SubscriptionFragment>()

    @Test
    fun aFreeSongSwipedToAndPlayedBecomesTheLevelsSongWithNoPaywall() {
        openMenu(listOf(song("s1", "First Strum"), song("s2", "Easy E")))
        val picker = tapLevelSong("First Strum")
        assertEquals(listOf("s1"), levelSongs())

        swipeToNextSong(picker)
        assertEquals("s2", picker.viewModel.events.value?.second?.id)
        tapPlay(picker)

        assertEquals(listOf("s2"), levelSongs())
        assertFalse(picker.isAdded)
        assertEquals(listOf<SubscriptionFragment>(), paywalls())
    }

    @Test
    fun aPremiumSongPlayedByAFreeUserMeetsTheSubscriptionOffer() {
        openMenu(listOf(song("s1", "First Strum"), song("s3", "Gold Riff", premium = true)))
        val picker = tapLevelSong("First Strum")

        swipeToNextSong(picker)
        assertEquals("s3", picker.viewModel.events.value?.second?.id)
        tapPlay(picker)

        // The offer the lessons menu shows for a premium song, and that one only; the level keeps its song.
        assertEquals(learn.childFragmentManager.findFragmentByTag(DialogType.SUBSCRIPTION.name), paywalls().single())
        assertEquals(listOf("s1"), levelSongs())
        assertFalse(picker.isAdded)
    }
}
