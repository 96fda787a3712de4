/*
 * A Robolectric test that launches HomeActivity with audio recording allowed and clicks the top
 * bar's tuner control through Compose semantics. It then gathers every text in the semantics tree
 * and checks for "STANDARD".
 */
package com.lorsaria.amped.home

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorsaria.amped.core.MyApp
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
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class HomeTunerTest {

    /** The top bar's tuner click opens the home's tuner route on the stored (standard) tuning. */
    @Test
    fun tunerClickShowsTheTuner() {
        // Granted before the activity is built, so the permission already holds when the tuner
        // opens.
        shadowOf(MyApp.AppAccessor.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // Advances the main looper's clock by one second, running every task that falls due in
        // that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        fun root(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // ContentDescription holds a list, so this matches only an entry exactly equal to "Tuner",
        // not a longer description that contains the word.
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Tuner") == true || n.children.any { has(it) }
        fun button(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { button(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && has(it) }
        // Collects each node's own texts, then its children's texts depth first, over the unmerged
        // tree.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        button(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // The texts are read from the semantics tree again after the click, so the check sees the
        // tuner screen.
        val shown = texts(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), "STANDARD" in shown)
    }
}
