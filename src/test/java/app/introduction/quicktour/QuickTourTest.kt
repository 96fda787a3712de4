package app.introduction.quicktour

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import app.home.ui2.getVisibleTabs
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.ViewDump.find
import com.lorsaria.amped.ViewDump.findRoot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The quick tour over home's tab bar (B9), as home's "Take the quick tour" card shows it: a bubble
 * per visible tab with the skill level's text; Next moves to the next tab, and Next on the last one
 * ends the tour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QuickTourTest {
    @Test fun nextWalksTheTabsAndTheLastNextEndsTheTour() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().visible().get()
        val tabs = getVisibleTabs()
        val moves = mutableListOf<Pair<Int, Int>>()
        var finishedAt: Int? = null
        activity.setContent {
            QuickTourComposable(tabs, SkillLevel.BEGINNER, GuitarType.ELECTRIC, true, { from, to -> moves += from to to }, { finishedAt = it })
        }
        settle()
        assertTrue(texts(activity).toString(), texts(activity).contains("PLAY FUN & EASY LESSONS"))

        repeat(tabs.size - 1) { next(activity) }
        assertEquals((0 until tabs.size - 1).map { it to it + 1 }, moves)
        assertNull(finishedAt)
        next(activity)
        assertEquals(tabs.size - 1, finishedAt)
    }

    private fun texts(activity: ComponentActivity) = ViewDump.texts(activity.window.decorView)

    private fun next(activity: ComponentActivity) {
        val root = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val node = find(root, "Next") { it.config.contains(SemanticsActions.OnClick) } ?: error("no Next in " + texts(activity))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Lets the bubble's swap and the tab indicator's slide run to their end (about 2 s of clock). */
    private fun settle() = repeat(160) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
}
