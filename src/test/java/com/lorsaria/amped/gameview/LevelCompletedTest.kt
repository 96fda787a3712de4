package com.lorsaria.amped.gameview

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.home.lessons.LearnFragment
import app.result.click.SongResultFragment
import app.veldevia.VeldeViaFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.audioengine.NativeAudioEngine
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.result.ResultActivity
import com.lorsaria.amped.videoactivity.VideoActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The level completed screen a player reaches after the last lesson of a level, on a phone held
 * upright as the lessons menu is: it shows the level's songs beside its header, and its Next
 * button leads on and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelCompletedTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun itShowsTheSongsAndNextOnAnUprightScreenAndNextClosesIt() {
        val screen = run.toLevelCompleted()
        val window = screen.requireDialog().window!!.decorView
        ViewDump.frame(window)
        val root = ViewDump.findRoot(window)!!.semanticsOwner.unmergedRootSemanticsNode
        val next = ViewDump.described(root, "Next button")!!
        val song = ViewDump.find(root, "Pentatonic Walk") { true }!!
        for (node in listOf(song, next)) {
            val bounds = node.boundsInWindow
            assertTrue("$bounds in ${window.width}", bounds.width > 0 && bounds.left >= 0 && bounds.right <= window.width)
        }

        val dialogs = screen.parentFragmentManager
        next.config[SemanticsActions.OnClick].action!!.invoke()
        run.idle(1000)
        assertNull(dialogs.findFragmentByTag("level_completed_frag"))
    }
}

/**
 * Plays the lesson with its first note in time (one star), lets the result video end and taps the
 * result screen's Next lesson; the lesson was its level's last, so the lessons menu opens the level
 * completed screen, which is returned once it lists the level's songs.
 */
fun LessonRun.toLevelCompleted(): VeldeViaFragment {
    val lesson = start(tapLesson(), LessonActivity::class.java)
    val game = play(lesson)
    playTo(game, 2000f)
    NativeAudioEngine.input("64")
    waitFor { lesson.isFinishing.takeIf { it } }
    val video = start(returnToMenu(shadowOf(lesson).resultIntent), VideoActivity::class.java)
    video.onVideoEnded()
    val resultIntent = returnToMenu(shadowOf(video).resultIntent)
    val result = start(resultIntent, ResultActivity::class.java)
    val page = result.supportFragmentManager.fragments.filterIsInstance<SongResultFragment>().single()
    page.requireView().requireViewById<View>(R.id.share_next_button).performClick()
    shadowOf(menu).receiveResult(resultIntent, Activity.RESULT_OK, shadowOf(result).resultIntent)
    val learn = menu.supportFragmentManager.fragments.single() as LearnFragment
    val screen = waitFor { learn.childFragmentManager.findFragmentByTag("level_completed_frag") as VeldeViaFragment? }
    waitFor { screen.viewModel.items.takeIf { it.isNotEmpty() } }
    idle(500)
    return screen
}
