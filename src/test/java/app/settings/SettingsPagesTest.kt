/*
 * Opens settings the way a signed-in user does, then checks the pages behind each tab.
 * openSettings finds home's clickable node described "Settings", clicks it, and builds
 * SettingsActivity from the intent that click started. tapTab clicks a tab and lets the
 * SignedInHome rule settle the looper. The tests then check page layout and the activity each
 * page's button starts.
 */
package app.settings

import android.Manifest
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.record.RecordFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.SignedInHome
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.navigation.data.CalibrationData
import com.lorsaria.amped.settings.ui.SettingsActivity
import com.lorsaria.amped.visualcalibration.VisualCalibrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import settings.support.SupportFragment
import ui.visualcalibration.VisualCalibrationFragment
import java.time.Duration

/** The settings screen's pages, opened from home's settings button, each by its tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsPagesTest {

    /**
     * The rule supplies the signed-in home activity, plus click and settle helpers shared with
     * openSettings and tapTab.
     */
    @get:Rule val home = SignedInHome()

    /**
     * Searches depth-first and takes the innermost clickable node whose own description or a
     * descendant's contains "Settings". For example, a clickable row holding a described icon
     * matches through its child.
     */
    private fun openSettings(): SettingsFragment {
        val activity = home.start()
        fun described(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true || n.children.any { described(it) }
        fun button(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { button(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && described(it) }
        home.click(button(ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!)
        // Home only records the settings intent, so the test builds the activity from it. The
        // single() call then requires exactly one SettingsFragment.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        home.settle()
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    private fun SettingsFragment.tapTab(position: Int) {
        binding!!.tabLayout!!.getTabAt(position)!!.view.performClick()
        home.settle()
    }

    /**
     * The view's x position within the window, used to compare a page's left edge with the
     * pager's.
     */
    private fun x(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]

    /** Each tab shows its own page below the tab strip, and highlights itself (Support: the FAQ). */
    @Test
    fun eachTabShowsItsOwnPageBelowTheTabs() {
        val settings = openSettings()
        val tabs = settings.binding!!.tabLayout!!
        val pager = settings.binding!!.pager!!
        // The pager's top must not be above the tab strip's bottom, so no page is hidden under the
        // tabs.
        assertTrue("pager at ${pager.top}, tabs end at ${tabs.bottom}", pager.top >= tabs.bottom)

        val pages = listOf(settings.accountFragment, settings.supportFragment, settings.troubleshootingFragment, settings.audioFragment)
        // Starting at 1 and ending at 0 makes every tap a change away from the previous tab.
        for (position in listOf(1, 2, 3, 0)) {
            settings.tapTab(position)
            assertEquals(position, tabs.selectedTabPosition)
            assertEquals(position, pager.currentItem)
            // For position 2 the expected list is [false, false, true, false]. A page counts as
            // showing only when it is shown and its left edge matches the pager's x.
            assertEquals(pages.map { it === pages[position] }, pages.map { it.view?.let { page -> page.isShown && x(page) == x(pager) } == true })
            if (position == 1) {
                val question = (settings.supportFragment as SupportFragment).faqs.first().question
                assertTrue(ViewDump.texts(pager).contains(question))
            }
        }
    }

    /** The Support tab's FAQ is laid out on the page: its first question takes room on screen. */
    @Test
    fun supportPageShowsTheFaqOnScreen() {
        val settings = openSettings()
        settings.tapTab(1)
        val first = (settings.supportFragment as SupportFragment).faqs.first().question
        // shownText must find the question's view inside the pager, or `!!` fails.
        val question = ViewDump.shownText(settings.binding!!.pager!!, first)!!
        // getGlobalVisibleRect returns true only if some part of the view is visible on screen.
        assertTrue("question at ${question.width}x${question.height}", question.getGlobalVisibleRect(android.graphics.Rect()))
    }

    /** The troubleshooting page's visual calibration button opens the calibration screen with its data. */
    @Test
    fun troubleshootingOpensVisualCalibration() {
        val settings = openSettings()
        settings.tapTab(2)
        (settings.troubleshootingFragment as SettingsFragment2).binding!!.thumbCenter.performClick()
        // The started intent carries the open action and a CalibrationData extra; it is reused
        // below to build the screen.
        val started = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals("action.visualcalibration.open", started.action)
        @Suppress("DEPRECATION")
        assertEquals(CalibrationData(false, true, false), started.getParcelableExtra<CalibrationData>("calibrationdata"))

        // The calibration circle moves without end: frames are drawn only when the clock is moved on.
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, frames run only when the clock is advanced, so building
        // the activity does not loop on the circle's animation.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val screen = Robolectric.buildActivity(VisualCalibrationActivity::class.java, started).setup().get()
        assertTrue(screen.supportFragmentManager.fragments.single() is VisualCalibrationFragment)
    }

    /** The audio page's calibrate button carries its word and, with the microphone granted, opens the calibration chooser. */
    @Test
    fun audioPageCalibrateButtonOpensTheChooser() {
        // The permission is granted before settings open, so the audio page starts with the
        // microphone available.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val settings = openSettings()
        settings.tapTab(3)
        val calibrate = (settings.audioFragment as RecordFragment).binding!!.secondButton
        // The label is compared with the string resource, not with a literal.
        assertEquals(settings.getString(R.string.settings_audio_calibrate), calibrate.text.toString())
        assertEquals(View.VISIBLE, calibrate.visibility)
        calibrate.performClick()
        // With the permission granted, the click starts the calibration chooser's action.
        assertEquals("action.audioComposeCalibration.open", shadowOf(settings.requireActivity()).nextStartedActivity.action)
    }
}
