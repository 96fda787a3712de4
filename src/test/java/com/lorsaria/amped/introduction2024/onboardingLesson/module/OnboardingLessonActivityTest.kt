package com.lorsaria.amped.introduction2024.onboardingLesson.module

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The onboarding lesson opens on its first page: the intro video, in landscape, with the next button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w891dp-h411dp-xhdpi")
class OnboardingLessonActivityTest {
    @Test
    fun opensOnIntroVideo() {
        // The video's loading spinner never stops under Robolectric: frames come only when the
        // clock is advanced, and the test advances it by a bounded time.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(OnboardingLessonActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        val lines = ViewDump.lines(activity.window.decorView)
        assertTrue(lines.joinToString("\n"), lines.any { "PlayerView" in it })
        assertTrue(hasDescription(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, "next"))
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun hasDescription(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
            node.children.any { hasDescription(it, text) }
}
