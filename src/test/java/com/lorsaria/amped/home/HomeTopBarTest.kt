/*
 * A Robolectric test that launches HomeActivity and finds the top bar's settings control through
 * the Compose semantics tree. It invokes that control's click action and checks the action of the
 * intent the activity starts next.
 */
package com.lorsaria.amped.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeTopBarTest {

    @Test
    fun settingsButtonOpensTheSettingsScreen() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun root(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // ContentDescription holds a list of strings, so contains matches only an entry exactly
        // equal to "Settings".
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true || n.children.any { has(it) }
        fun button(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { button(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && has(it) }
        button(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Checks only the intent's action; the intent is never launched.
        assertEquals("action.settings.open", shadowOf(activity).nextStartedActivity.action)
    }
}
