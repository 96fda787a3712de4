/*
 * Tests that closing the tab preview ends on the same lesson that was paused. The lesson is
 * started and played, its game is tapped to reach the mixer, pause is clicked, and the preview is
 * awaited, in that order. The close tap is followed by a wait for the preview to leave, and only
 * then are the activity and fragment checks made.
 */
package com.lorsaria.amped.gameview

import app.ui.binding.PlayerControlsBinding
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * D6: the tab preview's close button takes the player back to the paused lesson and its settings
 * menu; the lesson goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonTabCloseTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun closingTheTabPreviewReturnsToTheLesson() {
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val game = run.play(activity)
        val mixer = LessonControlsTest.tapGame(run, game)
        (mixer.binding as PlayerControlsBinding).pauseButton.performClick()
        // openPreview only waits for the fragment tagged LESSON_PREVIEW whose slider is visible;
        // nothing is tapped between the pause and this wait.
        val preview = LessonTabControlTest.openPreview(run, activity)

        preview.binding!!.imageThree.performClick()
        // waitFor polls until the block returns non-null, and takeIf gives the preview back only
        // once it is no longer added.
        run.waitFor { preview.takeIf { !it.isAdded } }

        assertFalse(activity.isFinishing)
        // assertSame requires the very same fragment instance under "LESSON", so the game was
        // neither replaced nor recreated.
        assertSame(game, activity.supportFragmentManager.findFragmentByTag("LESSON"))
        // Zero entries means the close left nothing on the back stack.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
