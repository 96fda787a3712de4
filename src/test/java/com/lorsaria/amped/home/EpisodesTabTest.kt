package com.lorsaria.amped.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.lorsaria.amped.TestDevice
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The episodes tab, opened from the top bar: the video series the streaming service holds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EpisodesTabTest {

    private fun described(node: SemanticsNode, description: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { described(it, description) }
            ?: node.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    private val started = mutableListOf<HomeActivity>()

    @Before
    fun reschedule() = TestDevice.rescheduleCompose()

    @After
    fun finish() = started.forEach { it.finish() }

    @Test
    fun theEpisodesButtonShowsTheSeriesOfTheBackend() {
        val backend = StandInBackend()
        try {
            episodesTab(backend)
        } finally {
            backend.stop()
        }
    }

    /** All episodes (SwitchableAction kind 1) opens the highlighted series' episode list in place of the tab. */
    @Test
    fun allEpisodesOpensTheHighlightedSeries() {
        val backend = StandInBackend()
        try {
            val activity = episodesTab(backend)
            val root = ViewDump.findRoot(activity.window.decorView)!!
            val button = ViewDump.clickable(root.semanticsOwner.unmergedRootSemanticsNode, "All episodes")!!.boundsInRoot.center
            val t = SystemClock.uptimeMillis()
            (root as View).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, button.x, button.y, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, button.x, button.y, 0))
            // The series' episode list replaces the tab (its rows need a draw pass to show here).
            awaitTexts(activity.window.decorView) { "All episodes" !in it && "Guides" in it }
        } finally {
            backend.stop()
        }
    }

    private fun episodesTab(backend: StandInBackend): HomeActivity {
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        backend.seedSignedInAccount("player@example.test", "secret123", "player")
        backend.seriesPlaylists += StreamingPlaylistModel(
            "7", "Jam Sessions", listOf(StreamingEpisodeModel(id = "e1", playlistId = "7", name = "Pilot")), "Weekly jams", null
        )
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().also { started += it }
        shadowOf(Looper.getMainLooper()).idle()
        val root = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        generateSequence(described(root, "Episodes")) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        awaitTexts(activity.window.decorView) { it.containsAll(listOf("All episodes", "AVAILABLE VIDEOS")) }
        return activity
    }

    private fun awaitTexts(view: View, done: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        var texts = ViewDump.texts(view)
        val looper = shadowOf(Looper.getMainLooper())
        while (!done(texts) && System.currentTimeMillis() < end) {
            // Task by task: the episode list's loader animates, so the looper is never idle.
            repeat(40) { if (!looper.isIdle || looper.nextScheduledTaskTime.toMillis() > 0) looper.runOneTask() }
            (ViewDump.findRoot(view) as View?)?.requestLayout()
            Thread.sleep(20)
            texts = ViewDump.texts(view)
        }
        assertTrue(texts.toString(), done(texts))
    }
}
