package com.lorsaria.amped.gameview

import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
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
 * A lesson whose file is not on the content host: the loading screen's dialog names the problem,
 * says what happened and offers to close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonLoadErrorTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    /**
     * Gathers every window root in the process, so a dialog in its own window can be searched;
     * lastOrNull then picks the newest matching root.
     */
    private fun roots() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

    @Test
    fun aMissingLessonFileShowsTheConnectionProblemAndCloses() {
        // This key is the path LessonRun stores the lesson file under; while it is present, the
        // lesson loads normally and no dialog appears.
        run.backend.contentFiles.remove("gibson-lessons/Lessons/lesson-1")
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val dialog = run.waitFor { roots().lastOrNull { "This lesson could not be found." in ViewDump.texts(it) } }
        // The heading first, then the message.
        assertEquals(listOf("Connection problem", "This lesson could not be found."), ViewDump.texts(dialog).take(2))

        // Close is looked up in the dialog's Compose semantics tree and triggered through its
        // OnClick action, not by a touch event.
        val close = ViewDump.clickable(ViewDump.findRoot(dialog)!!.semanticsOwner.unmergedRootSemanticsNode, "Close")!!
        close.config[SemanticsActions.OnClick].action!!.invoke()
        run.idle(100)
        assertTrue(activity.isFinishing)
    }
}
