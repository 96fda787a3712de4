package com.lorsaria.amped.gameview

import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The stars a signed-in player earns in a lesson count in the progress the screens show: the
 * backend's answer is kept with the session, and the level completed screen reads it there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w891dp-h411dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgressStarsTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun theLessonsStarShowsOnTheLevelCompletedScreen() {
        val screen = run.toLevelCompleted()
        val texts = ViewDump.texts(screen.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), "1/3" in texts)
    }
}
