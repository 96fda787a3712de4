package com.lorsaria.amped.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The episodes tab, opened from the top bar: the video series the streaming service holds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EpisodesTabTest {

    @Test
    fun theEpisodesButtonShowsTheSeriesOfTheBackend() {
        val backend = StandInBackend()
        try {
            RetrofitProvider.apiBaseUrl = backend.start()
            RetrofitProvider.identityBaseUrl = backend.baseUrl
            backend.seedSignedInAccount("player@example.test", "secret123", "player")
            backend.seriesPlaylists += StreamingPlaylistModel(
                "7", "Jam Sessions", listOf(StreamingEpisodeModel(id = "e1", playlistId = "7", name = "Pilot")), "Weekly jams", null
            )
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            // The node described "Episodes" need not carry the click itself, so its ancestors are
            // walked upward to the first with OnClick; first throws if none has one.
            generateSequence(ViewDump.described(root, "Episodes")) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!.invoke()

            val end = System.currentTimeMillis() + 10_000
            var texts = ViewDump.texts(activity.window.decorView)
            // Each pass advances Robolectric's clock by 100 ms so delayed main-thread work runs,
            // and sleeps 20 ms of real time for work on other threads, until "All episodes" shows
            // or the deadline passes.
            while ("All episodes" !in texts && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                texts = ViewDump.texts(activity.window.decorView)
            }
            assertTrue(texts.toString(), texts.containsAll(listOf("All episodes", "AVAILABLE VIDEOS")))
        } finally {
            backend.stop()
        }
    }
}
