package com.lorsaria.amped.gameview

import android.view.View
import app.lesson2.PrescreenFragment2
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * A lesson whose pre-screen plays a spoken explanation: the page's audio button stops and starts
 * it, and its picture (named in the code by resource number) shows which a tap does next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrescreenAudioIconTest {

    private val run = LessonRun(previews = listOf(mapOf("id" to "Barre_1_2_2", "isVideo" to false)))

    @After
    fun tearDown() = run.stop()

    @Test
    fun thePrescreensAudioButtonShowsPlayWhenStoppedAndStopWhilePlaying() {
        // The pre-screen's audio lasts a second on the host's stand-in player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val prescreens = run.waitFor { activity.supportFragmentManager.findFragmentByTag("PRESCREEN") as PrescreenFragment2? }
        val page = run.waitFor { prescreens.adapterLazy.pageFragments.get(0)?.takeIf { it.isAudioReady && it.binding?.iconImage?.visibility == View.VISIBLE } }
        val icon = page.binding!!.iconImage
        fun shown() = shadowOf(icon.drawable).createdFromResId

        icon.performClick()
        run.idle(100)
        val first = shown()
        assertEquals(if (page.mediaPlayer!!.isPlaying) R.drawable.ic_stop else R.drawable.ic_play, first)
        icon.performClick()
        run.idle(100)
        assertEquals(if (page.mediaPlayer!!.isPlaying) R.drawable.ic_stop else R.drawable.ic_play, shown())
        assertNotEquals(first, shown())
    }
}
