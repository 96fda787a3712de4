/*
 * Opens LessonsMenuActivity through Robolectric with an intent built the way a chapter card builds
 * it, then checks LearnFragment's view model, the drawn views and the dialogs. openChapter wraps
 * the given chapter in a course, can insert that course into the learn database, and drives the
 * activity to resumed. Tests that need drawn rows pause the Choreographer at a fixed frame delay
 * and show the window through reflection on mDecor and makeVisible. They then poll with sleeps and
 * bounded looper idles until items or views appear. Two tests open the course dialog through
 * unlockCourseEvent and invoke its button actions directly.
 */
package app.home.lessons

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.home.ui2.LessonsMenuActivity
import app.selector.LessonItem
import app.selector.SongSelector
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/** The lessons menu of a chapter: its levels, songs and lessons, with the premium level locked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LessonsMenuActivityTest {

    /**
     * Lessons keyed by id. Songs below name theirs after the song id plus -a or -b, and a later
     * test splits on that dash to find the song.
     */
    private fun lesson(id: String) = LessonData(id, 1, null, null, id, null, null, null, null, null, null, null, false, null, null, null)

    /**
     * Each song has exactly two lessons, id-a and then id-b.
     */
    private fun song(id: String, title: String) = VeldeVia(
        id, title, null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Band", listOf(lesson("$id-a"), lesson("$id-b")), "ACTIVE"
    )

    /** The lessons menu as a chapter card opens it, on [chapter] of the course "Open Chords" (with [stored], the course is in the learn database too). */
    private fun openChapter(chapter: Chapter, stored: Boolean = true): LessonsMenuActivity {
        // The chapter is the course's only chapter. getChapterUI gets the host and this one-course
        // list, and its result travels in the intent under course_key.
        val course = Course("L_OC", "lead", "Open Chords", "Start here", 1, "ACTIVE", null, null, emptyList(), "", false, listOf(chapter), null, 0, 0)
        // The course is inserted before launch. The dialog tests pass stored = false and open the
        // menu without it.
        if (stored) runBlocking { MyApp.instance.userDataStore.learnDao.insertCourse(LearnCourse(course.id, course)) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), LessonsMenuActivity::class.java)
            .putExtra("course_key", chapter.getChapterUI("https://host/", listOf(course)))
        // create, start and resume run synchronously on the calling thread. Data loaded in the
        // background arrives later, which is why the tests poll.
        return Robolectric.buildActivity(LessonsMenuActivity::class.java, intent).create().start().resume().get()
    }

    /**
     * Collects the text of every TextView under the view, depth-first and in child order. Other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun chapterCardOpensItsLevelsWithThePremiumLevelLocked() {
        val chapter = Chapter(
            "L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
            listOf(
                Level("lv1", "Strum It", 1, false, null, listOf(song("s1", "Pentatonic Walk")), 0, 0, false),
                Level("lv2", "Change Chords", 2, true, null, listOf(song("s2", "Slide Away")), 0, 0, false),
            ),
            null, null, 0, 0,
        )
        val activity = openChapter(chapter)
        // single() fails the test unless the activity hosts exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as LearnFragment
        // The items are built on a background dispatcher and posted to the main loop.
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds. Sleeping lets the background work finish, and idling
        // delivers what it posted. On timeout, the !! below fails with a null pointer.
        while (fragment.viewModel.items.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val items = fragment.viewModel.items.value!!
        val selectors = items.filterIsInstance<SongSelector>()
        // There is one SongSelector per level, in level order.
        assertEquals(listOf("Strum It", "Change Chords"), selectors.map { it.title })
        assertEquals(listOf("Pentatonic Walk", "Slide Away"), selectors.map { it.songs.single().title })
        // A premium level is locked for a user without a subscription, and so are its lessons.
        assertEquals(listOf(false, true), selectors.map { it.songs.single().isSongLocked })
        val lessons = items.filterIsInstance<LessonItem>()
        // In the free level the first lesson is open and the next waits for a star on it.
        assertEquals(listOf(false, true), lessons.filter { it.maxStars == 0 }.map { it.lockedLive.value })
        // Both lessons in the pair with maxStars 1 are locked, the first one too.
        assertEquals(listOf(true, true), lessons.filter { it.maxStars == 1 }.map { it.lockedLive.value })
        // The rows are drawn through their bindings: the free level's title, its song and its lessons.
        // Shown on screen without the controller's unbounded idle: the busy lesson pulses without end.
        ShadowChoreographer.setPaused(true)
        // With frames paused and a fixed 16 ms delay, idleFor advances the clock by a bounded
        // amount, so endless animations cannot keep the looper busy.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // mDecor is set by hand so that makeVisible has a decor view to show.
        ReflectionHelpers.setField(activity, "mDecor", activity.window.decorView)
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "makeVisible")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val shown = texts(activity.window.decorView)
        // containsAll ignores order and extra texts. On failure, the message lists every text that
        // was found.
        assertTrue(shown.toString(), shown.containsAll(listOf("First Chords", "Strum It", "Pentatonic Walk", "s1-a")))
    }

    /** C8: the course dialog's close button dismisses it and offers the subscription; the lessons menu stays. */
    @Test
    fun courseDialogCloseOffersTheSubscription() {
        val chapter = Chapter("L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(), emptyList(), null, null, 0, 0)
        val activity = openChapter(chapter, stored = false)
        val fragment = activity.supportFragmentManager.fragments.single() as LearnFragment
        // Setting the event on the main thread reaches the fragment's observer. The idle that
        // follows lets the dialog be added under the tag unlockDialog.
        fragment.viewModel.unlockCourseEvent.setValue(true)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("unlockDialog") as app.home.ui2.CourseFragment
        // The close action is built around the dialog and invoked directly, without a click on any
        // view.
        app.home.ui2.CloseButtonAction(dialog).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("unlockDialog"))
        // The subscription dialog is looked up under the enum constant's name.
        assertTrue(fragment.childFragmentManager.findFragmentByTag(app.imageloading.DialogType.SUBSCRIPTION.name) != null)
        // Only the dialogs change; the lessons menu activity keeps running.
        assertTrue(!activity.isFinishing)
    }

    /** Find 5: the course dialog's restart button, tapped before its course list has loaded, does nothing. */
    @Test
    fun courseDialogRestartBeforeTheCoursesLoadDoesNothing() {
        val chapter = Chapter("L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(), emptyList(), null, null, 0, 0)
        val activity = openChapter(chapter, stored = false)
        val fragment = activity.supportFragmentManager.fragments.single() as LearnFragment
        // Room runs its queries on the disk executor; held here, the dialog's course list cannot load.
        val held = mutableListOf<Runnable>()
        // The delegate keeps DefaultTaskExecutor's main-thread behaviour and only diverts disk
        // tasks into held.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held += runnable }
        })
        try {
            fragment.viewModel.unlockCourseEvent.setValue(true)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = fragment.childFragmentManager.findFragmentByTag("unlockDialog") as app.home.ui2.CourseFragment
            app.home.ui2.LockedCourseChapterLambda(dialog).invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // A null chapterUiFlow shows that the restart produced no chapter.
            assertEquals(null, dialog.viewModel.chapterUiFlow.value)
            assertTrue(!activity.isFinishing)
        } finally {
            // The restore sits in finally, so it happens even when an assertion fails and later
            // tests get the default executor. The held tasks then run on the IO executor, so the
            // queued queries are not left pending.
            ArchTaskExecutor.getInstance().setDelegate(null)
            held.forEach(ArchTaskExecutor.getIOThreadExecutor()::execute)
        }
    }

    /** The explore card after a chapter's levels shows its recommended songs; a tap opens them on home. */
    @Test
    fun exploreCardAfterTheLevelsOpensTheRecommendedSongs() {
        // The explore entry lists s1, the chapter's only song, and is passed as the chapter's
        // after-chapter list.
        val songs = com.lorsaria.amped.plist_models.models.AfterChapter("songs", null, "More songs", "Play these next", listOf("s1"))
        val chapter = Chapter(
            "L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
            listOf(Level("lv1", "Strum It", 1, false, null, listOf(song("s1", "Pentatonic Walk")), 0, 0, false)), listOf(songs), null, 0, 0,
        )
        val activity = openChapter(chapter)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ReflectionHelpers.setField(activity, "mDecor", activity.window.decorView)
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "makeVisible")
        // Depth-first search for the TextView reading More songs. It returns null while the card
        // is not drawn yet.
        fun find(view: View): TextView? = if (view is TextView) view.takeIf { it.text == "More songs" }
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val end = System.currentTimeMillis() + 10_000
        // Polls with bounded 50 ms idles, since the paused Choreographer allows time to advance
        // only in steps.
        while (find(activity.window.decorView)?.text != "More songs" && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val title = find(activity.window.decorView)!!
        assertEquals("More songs", title.text)
        (generateSequence(title.parent as View) { it.parent as? View }.first { it is com.google.android.material.card.MaterialCardView }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        @Suppress("DEPRECATION")
        assertEquals(songs, shadowOf(activity).nextStartedActivity.getParcelableExtra<com.lorsaria.amped.plist_models.models.AfterChapter>("songs_playlist"))
    }

    /** A swipe along a level's song carousel selects the song it settles on: the level's lessons become that song's. */
    @Test
    fun swipingTheSongCarouselSelectsTheSongItSettlesOn() {
        // Twelve songs in one level, whose lessons run s1-a, s1-b and so on up to s12-b.
        val songs = (1..12).map { song("s$it", "Song $it") }
        val chapter = Chapter(
            "L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
            listOf(Level("lv1", "Strum It", 1, false, null, songs, 0, 0, false)), null, null, 0, 0,
        )
        val activity = openChapter(chapter)
        val fragment = activity.supportFragmentManager.fragments.single() as LearnFragment
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ReflectionHelpers.setField(activity, "mDecor", activity.window.decorView)
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "makeVisible")
        // The carousel is recognised by an adapter that reports Int.MAX_VALUE items, and the first
        // such RecyclerView found is used.
        fun carousel(view: View): RecyclerView? = (view as? RecyclerView)?.takeIf { it.adapter?.itemCount == Int.MAX_VALUE }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { carousel(g.getChildAt(it)) } }
        val end = System.currentTimeMillis() + 10_000
        // Waits until the carousel exists and has laid out at least one child.
        while (carousel(activity.window.decorView)?.childCount.let { it == null || it == 0 } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val list = carousel(activity.window.decorView)!!
        // Maps each lesson id back to its song by the part before the dash, e.g. s3-a to s3, and
        // keeps each song once.
        fun lessonSongs() = fragment.viewModel.items.value!!.filterIsInstance<LessonItem>().map { it.lessonData.id.substringBefore("-") }.distinct()
        assertEquals(listOf("s1"), lessonSongs())
        // The list repeats its songs without end. A slow drag from right to left, then the finger
        // lifts: the list comes to rest without a fling.
        val y = list.height / 2f
        val x = list.width - 10f
        // Each event comes 500 ms after the last one, while downTime stays 0 for the whole
        // gesture.
        var time = 0L
        fun touch(action: Int, atX: Float) {
            time += 500
            list.dispatchTouchEvent(MotionEvent.obtain(0, time, action, atX, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, x)
        // Ten moves carry the finger from width minus 10 px down to 10 px, in equal steps.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, x - step * (list.width - 20f) / 10)
        touch(MotionEvent.ACTION_UP, 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The expected song, s plus settled + 1, assumes the carousel starts at adapter position 0
        // and the swipe moves it by fewer than twelve items.
        val settled = (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        assertTrue("settled on $settled", settled > 0)
        assertEquals(listOf("s${settled + 1}"), lessonSongs())
    }
}
