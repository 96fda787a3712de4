package com.lorsaria.amped.gameview

import app.campaign.ui.SettingsDialogFragment
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A new player's first tap on a lesson in the lessons menu: the intro popup asks first; starting
 * the lesson from it opens the lesson, and the answer is kept, so the next tap opens the lesson
 * without asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonsMenuJobsTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun aNewPlayersFirstTapAsksOnceThenTheLessonOpens() {
        run.openMenu()
        run.tapTile("First Riff")
        val popup = run.waitFor { run.menu.supportFragmentManager.findFragmentByTag("goToIntroFirst") as SettingsDialogFragment? }
        val texts = run.waitFor { popup.view?.let { ViewDump.texts(it) }?.takeIf { "Start the lesson" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("New to the guitar?", "Cancel")))
        ViewDump.shownText(popup.requireView(), "Start the lesson")!!.performClick()
        assertEquals("action.lesson.open", run.nextFromMenu().action)

        // The answer is kept: the next tap opens the lesson without asking.
        run.waitFor { popup.takeIf { !it.isAdded } }
        run.tapTile("First Riff")
        assertEquals("action.lesson.open", run.nextFromMenu().action)
        assertEquals(listOf<Any>(), run.menu.supportFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>())
    }
}
