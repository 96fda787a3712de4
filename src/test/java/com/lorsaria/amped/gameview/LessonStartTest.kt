package com.lorsaria.amped.gameview

import androidx.lifecycle.ViewModelProvider
import app.lesson2.LessonFragment
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import viewmodels.LoadingViewModel

/**
 * A lesson tapped in the lessons menu: the loading screen fetches the lesson's game data and
 * backing track from the content host, and the game starts once loading is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonStartTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun aTappedLessonLoadsFromTheContentHostAndStartsTheGame() {
        val intent = run.tapLesson()
        assertEquals("action.lesson.open", intent.action)
        val activity = run.start(intent, LessonActivity::class.java)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("LOADING_LESSON"))

        val game = run.waitFor { activity.supportFragmentManager.findFragmentByTag("LESSON") as LessonFragment? }
        // The game data came from the content host: its three notes are the game's notes.
        assertEquals(3, game.practiceViewModel.noteState.value.size)
        assertNull(activity.supportFragmentManager.findFragmentByTag("LOADING_LESSON"))
        assertEquals(true, ViewModelProvider(activity)[LoadingViewModel::class.java].showLoadingFinished.value)
    }
}
