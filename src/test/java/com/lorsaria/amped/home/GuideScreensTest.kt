/*
 * Robolectric tests of the guide screens, sharing one base class. The base writes two guide
 * courses straight into the app database, opens activities through a tracked list of controllers,
 * and polls rendered texts while stepping the looper. Each test calls storeGuides, then open, then
 * waitFor or waitUntil. @Before pauses the Choreographer so frames come only as the clock moves,
 * and @After pauses, stops and destroys every opened activity. The subclasses cover search
 * filtering with its empty state, a course's chapters leading to a saga, and the Guides tab's
 * first-time dialog staying closed once dismissed.
 */
package com.lorsaria.amped.home

import android.content.Intent
import android.os.Looper
import android.view.View
import app.gridscreen.GuidesFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.guides.GuideMultiChaptersActivity
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuideCourse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The guides' screens: the guide search (with its empty state), the Guides tab's first-time dialog
 * and a guide course's chapters, each
 * class in a JVM of its own (after one guides screen, a second one in the same JVM never composed under load).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class GuideScreens {

    /**
     * Builds a Course by parsing JSON with Gson; chapters is spliced in as the raw body of the
     * array, so two chapter strings joined by a comma give [{…},{…}]. Id and title go in
     * unescaped, so they must not contain quotes.
     */
    protected fun course(id: String, title: String, chapters: String) = Gson().fromJson(
        """{"id":"$id","type":"guide","title":"$title","subtitle":"$title guide","imageUrl":"c.png","isPremium":false,"difficultyLevel":2,
           "achievements":[],"chapters":[$chapters],"totalStars":0,"totalAchievements":0}""",
        Course::class.java,
    )

    /** A chapter with one level of one song (a guide chapter opens as the saga of that song's lessons). */
    protected fun chapter(id: String, title: String) =
        """{"id":"$id","title":"$title","subtitle":"Start","imageUrl":"ch.png","totalStars":0,"totalAchievements":0,
           "levels":[{"id":"${id}_l","title":"Level","levelNumber":1,"isPremium":false,"totalStars":0,"totalAchievements":0,
           "songs":[{"id":"${id}_s","title":"$title","genres":[],"artist":"Guide","lessons":[],"state":"ACTIVE"}]}]}"""

    /** The guide courses as the content download stores them. */
    protected fun storeGuides() = runBlocking {
        // runBlocking makes the upsert finish before any activity opens and reads the table. Blues
        // Basics gets two chapters, Shuffle and Turnaround, and Funk Picking gets one; the tests
        // look for exactly these titles.
        MyApp.getDatabase().guideCoursesDao().upsertGuideCourses(listOf(
            GuideCourse("G_BB", course("G_BB", "Blues Basics", chapter("G_BB_1", "Shuffle") + "," + chapter("G_BB_2", "Turnaround"))),
            GuideCourse("G_FP", course("G_FP", "Funk Picking", chapter("G_FP_1", "Sixteenths"))),
        ))
    }

    /** The activities a test opens, ended after it (a running one stops the next test's recompositions). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before fun reschedule() {
        TestDevice.rescheduleCompose()
        // Frames only as the clock moves: the Guides tab's episodes row shows a loader that animates
        // for ever, which would keep the main loop busy for good.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    }

    /**
     * JUnit builds a fresh instance for each test, so the list holds only this test's controllers
     * even though it is never cleared.
     */
    @After fun endActivities() = opened.forEach { it.pause().stop().destroy() }

    protected fun <T : android.app.Activity> open(controller: org.robolectric.android.controller.ActivityController<T>): T =
        controller.also { opened += it }.setup().visible().get()

    protected fun waitFor(activity: android.app.Activity, text: String) = waitUntil(activity) { text in it }

    /**
     * Polls for at most 30 s. Each pass advances the paused clock 100 ms, sleeps 20 ms of real
     * time, asks ViewDump.frame for a frame (the Choreographer is paused) and re-reads the texts.
     * The last texts are returned whether or not done held, so callers make their own assertion.
     */
    protected fun waitUntil(activity: android.app.Activity, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 30_000
        var texts = ViewDump.texts(activity.window.decorView)
        while (!done(texts) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            ViewDump.frame(activity.window.decorView)
            texts = ViewDump.texts(activity.window.decorView)
        }
        return texts
    }

}

/**
 * Search tests: the Guides tab's search screen filters the stored guides by the typed query.
 */
class GuideScreensTest : GuideScreens() {
    /** The guide search, opened by the Guides tab's search button (the top bar's). */
    private fun openSearch(): HomeActivity {
        storeGuides()
        val activity = open(Robolectric.buildActivity(HomeActivity::class.java))
        val root = { ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        // The Guides tab is picked through its semantics click; the search button is then found by
        // description, and its nearest clickable ancestor receives the click.
        ViewDump.clickable(root(), "Guides")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(activity, "BLUES BASICS")
        val search = ViewDump.described(root(), "search songs")!!
        generateSequence(search) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The search screen counts as ready once a guide title shows and the empty state does not,
        // i.e. the empty query lists guides.
        waitUntil(activity) { "No results" !in it && "FUNK PICKING" in it }
        return activity
    }

    private fun type(activity: HomeActivity, text: String) {
        val root = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Breadth-first walk: each level is the previous level's children, ending at the first
        // empty level. flatten yields the nodes top-down, so first returns the shallowest node
        // that accepts SetText.
        val field = generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
            .flatten().first { it.config.contains(SemanticsActions.SetText) }
        // SetText replaces the field's content, so each call sets the whole query rather than
        // appending to it.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingFiltersTheGuidesAndANoMatchShowsTheEmptyState() {
        val activity = openSearch()
        type(activity, "funk")
        // Titles render upper-cased, so "funk" must leave FUNK PICKING and drop BLUES BASICS.
        var texts = waitUntil(activity) { "FUNK PICKING" in it && "BLUES BASICS" !in it }
        assertTrue(texts.toString(), "FUNK PICKING" in texts && "BLUES BASICS" !in texts)

        // A query that matches no title must show the empty state and neither guide.
        type(activity, "zzz")
        texts = waitUntil(activity) { "No results" in it && "FUNK PICKING" !in it }
        assertTrue(texts.toString(), "No results" in texts)
        assertFalse(texts.toString(), "BLUES BASICS" in texts || "FUNK PICKING" in texts)
    }
}

class GuideCourseScreenTest : GuideScreens() {
    @Test
    fun aGuideCourseShowsItsChaptersAndAPickedChapterOpensItsSaga() {
        storeGuides()
        // Opened with the chapter-open action and G_BB, the id storeGuides wrote, in
        // guides_chapter_id.
        val activity = open(Robolectric.buildActivity(
            GuideMultiChaptersActivity::class.java, Intent("action.guideschapter.open").putExtra("guides_chapter_id", "G_BB")
        ))
        val texts = waitUntil(activity) { it.containsAll(listOf("BLUES BASICS", "Shuffle", "Turnaround")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("BLUES BASICS", "Shuffle", "Turnaround")))

        val root = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // The first SELECT found is taken; the started saga must carry the song that chapter()
        // names after its chapter, here Shuffle.
        ViewDump.clickable(root, "SELECT")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("action.guidesaga.open", started.action)
        assertEquals("Shuffle", started.getParcelableExtra<VeldeVia>("famous_song")!!.title)
    }
}

class GuidesFirstTimeDialogTest : GuideScreens() {
    @Test
    fun theFirstTimeDialogTellsOfGuidesAndItsCloseEndsItForGood() {
        storeGuides()
        val activity = open(Robolectric.buildActivity(HomeActivity::class.java))
        val root = { ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        val tab = { label: String -> ViewDump.clickable(root(), label)!!.config[SemanticsActions.OnClick].action!!.invoke() }
        // The fragment is looked up by tag on each call, so after dismissal it reads as null or as
        // no longer added.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("GUIDE_FIRST_TIME") as GuidesFragment? }
        tab("Guides")
        waitFor(activity, "BLUES BASICS")
        val shown = dialog()!!
        val texts = ViewDump.texts(shown.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome to Guides", "Close")))

        // The close button is a classic view inside the fragment's own view, so it is clicked
        // directly rather than through semantics.
        shown.requireView().findViewById<View>(com.lorsaria.amped.R.id.close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissal may remove the fragment or leave it detached; either passes.
        assertTrue(dialog() == null || !dialog()!!.isAdded)

        // Back on the Guides tab later: the dialog stays closed.
        tab("Songs")
        shadowOf(Looper.getMainLooper()).idle()
        tab("Guides")
        waitFor(activity, "BLUES BASICS")
        assertTrue(dialog() == null || !dialog()!!.isAdded)
    }
}
