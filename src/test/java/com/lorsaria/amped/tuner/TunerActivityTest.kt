/*
 * Tests the tuner screen with the RECORD_AUDIO permission granted: the strings of the stored
 * tuning show as Compose texts, and meterAngle maps a cents offset to the needle's angle. The
 * texts are read by finding the Compose root in the view tree and collecting the Text property
 * from every semantics node.
 */
package com.lorsaria.amped.tuner

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.tuner.meterAngle
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class TunerActivityTest {

    /** The tuner opens on the stored tuning (standard) and lists its strings' notes. */
    @Test
    fun showsTheCurrentTuningsStrings() {
        // The permission is granted before the activity is built, so the tuner starts without
        // asking for it.
        shadowOf(MyApp.AppAccessor.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(TunerActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val texts = mutableListOf<String>()
        collect(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, texts)
        assertTrue(texts.toString(), "STANDARD" in texts)
        // Only note names are one letter long, so the filter keeps the six strings in on-screen
        // order; any other one-letter text would break the equality.
        assertEquals(texts.toString(), listOf("E", "B", "G", "D", "A", "E"), texts.filter { it.length == 1 })
    }

    /** The needle swings with the cents offset and stops at the ends of the ±50 cent scale. */
    @Test
    fun meterNeedleIsPinnedBeyondFiftyCents() {
        // The values show 1.2 degrees per cent: 25 gives 30 and -50 gives -60.
        assertEquals(0f, meterAngle(0f))
        assertEquals(30f, meterAngle(25f))
        assertEquals(-60f, meterAngle(-50f))
        // Beyond the scale the angle stays at its end: 180 gives 60 and -75 gives -60.
        assertEquals(60f, meterAngle(180f))
        assertEquals(-60f, meterAngle(-75f))
    }

    /**
     * Searches depth-first and returns the first view that is a Compose root, or null.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // A node may hold several texts; each one is added before the node's children are visited.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collect(it, out) }
    }
}
