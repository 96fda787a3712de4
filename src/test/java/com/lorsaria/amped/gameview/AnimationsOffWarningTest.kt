/*
 * Sets all three global animation scales to zero, starts a lesson through LessonRun and waits for
 * the dialog tagged Animation_popup. It checks the dialog's texts and picture, then taps its
 * button and checks which action the activity started. The LessonRun is stopped after each test.
 */
package com.lorsaria.amped.gameview

import android.provider.Settings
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
 * A lesson started on a device whose animations are all off: the lesson warns (its heading, text,
 * picture and button, named in the code by resource number), and the button opens the device's
 * accessibility settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimationsOffWarningTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun withTheDevicesAnimationsOffTheLessonWarnsAndOpensTheAccessibilitySettings() {
        // All three scales are set, so the lesson sees every kind of animation off.
        for (scale in listOf("animator_duration_scale", "transition_animation_scale", "window_animation_scale")) {
            Settings.Global.putFloat(run.app.contentResolver, scale, 0f)
        }
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val warning = run.waitFor { activity.supportFragmentManager.findFragmentByTag("Animation_popup") as SettingsDialogFragment? }
        // takeIf yields null until "Open settings" is among the dumped texts, so the check runs on
        // the dialog's full content.
        val texts = run.waitFor { warning.view?.let { ViewDump.texts(it) }?.takeIf { "Open settings" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Animations are off", activity.getString(R.string.animation_popup_message))))
        // createdFromResId tells which drawable resource the dialog's image was loaded from.
        assertEquals(R.drawable.ic_animations_off, shadowOf((warning.binding as ListItemBinding).mImage.drawable).createdFromResId)

        ViewDump.shownText(warning.requireView(), "Open settings")!!.performClick()
        // nextStartedActivity is the intent that the button's click started.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
