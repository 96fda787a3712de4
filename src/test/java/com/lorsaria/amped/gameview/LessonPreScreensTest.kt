package com.lorsaria.amped.gameview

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

/**
 * A lesson with pre-screens: they show after loading, the next button turns them page by page, and
 * the game starts after the last one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class LessonPreScreensTest {

    private val run = LessonRun(listOf(mapOf("id" to "intro", "isVideo" to false), mapOf("id" to "tips", "isVideo" to false)))

    @After
    fun tearDown() = run.stop()

    @Test
    fun thePreScreensTurnPageByPageAndTheGameStartsAfterTheLast() {
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val screens = run.waitFor { activity.supportFragmentManager.findFragmentByTag("PRESCREEN") as PrescreenFragment2? }
        val binding = run.waitFor { screens.binding }
        assertEquals(2, binding.pager.adapter!!.itemCount)

        binding.iconImage.performClick()
        run.idle(500)
        assertEquals(1, binding.pager.currentItem)
        assertNull(activity.supportFragmentManager.findFragmentByTag("LESSON"))

        binding.iconImage.performClick()
        run.waitFor { activity.supportFragmentManager.findFragmentByTag("LESSON") as LessonFragment? }
    }
}
