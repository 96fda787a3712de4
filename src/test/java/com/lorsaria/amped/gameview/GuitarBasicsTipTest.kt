package com.lorsaria.amped.gameview

import app.campaign.ui.SettingsDialogFragment
import app.ui.binding.ListItemBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A Guitar Basics lesson not played yet, tapped in the lessons menu: a tip (its picture and text,
 * named in the code by resource number) comes first, and its "Got it" starts the lesson.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuitarBasicsTipTest {

    private val run = LessonRun(courseId = "L_BS")

    @After
    fun tearDown() = run.stop()

    @Test
    fun aGuitarBasicsLessonNotPlayedYetShowsItsTipAndGotItStartsIt() {
        // A returning player, who answered the lessons' intro popup before.
        val menu = run.openMenu().apply { viewModel.markIntroShown() }
        run.tapTile("First Riff")
        val tip = run.waitFor { menu.childFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>().firstOrNull() }
        val texts = run.waitFor { tip.view?.let { ViewDump.texts(it) }?.takeIf { "Got it" in it } }
        assertTrue(texts.toString(), texts.contains(menu.getString(R.string.new_lesson_tip)))
        assertEquals(R.drawable.img_new_lesson_tip, shadowOf((tip.binding as ListItemBinding).mImage.drawable).createdFromResId)

        ViewDump.shownText(tip.requireView(), "Got it")!!.performClick()
        assertEquals("action.lesson.open", run.nextFromMenu().action)
    }
}
