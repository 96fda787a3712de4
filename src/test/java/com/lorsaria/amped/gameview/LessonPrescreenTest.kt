package com.lorsaria.amped.gameview

import android.view.View
import android.widget.TextView
import app.lesson2.LessonFragment
import app.lesson2.PrescreenFragment2
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A lesson with two pre-screens, tapped in the lessons menu: the pre-screens open over the loading
 * screen, the next button turns their pages, and on the last page it goes on to the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonPrescreenTest {

    private val run = LessonRun(
        previews = listOf(mapOf("id" to "intro_1", "isVideo" to false), mapOf("id" to "intro_2", "isVideo" to false))
    )

    @After
    fun tearDown() = run.stop()

    /** The badge ("n/total") of the pre-screen page at position. */
    private fun PrescreenFragment2.badge(position: Int): String? =
        adapterLazy.pageFragments.get(position)?.binding?.badgeText?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun thePrescreensTurnTheirPagesAndLeadToTheGame() {
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val prescreens = run.waitFor { activity.supportFragmentManager.findFragmentByTag("PRESCREEN") as PrescreenFragment2? }
        assertEquals("1/2", run.waitFor { prescreens.badge(0) })
        assertEquals(0, prescreens.binding!!.pager.currentItem)

        prescreens.binding!!.iconImage.performClick()
        run.idle(500)
        assertEquals(1, prescreens.binding!!.pager.currentItem)
        assertEquals("2/2", run.waitFor { prescreens.badge(1) })

        // On the last page the next button ends the pre-screens: the game starts.
        prescreens.binding!!.iconImage.performClick()
        run.waitFor { activity.supportFragmentManager.findFragmentByTag("LESSON") as LessonFragment? }
        assertNull(activity.supportFragmentManager.findFragmentByTag("PRESCREEN"))
    }
}
