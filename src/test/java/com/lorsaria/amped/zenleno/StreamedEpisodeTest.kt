package com.lorsaria.amped.zenleno

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.StreamingZenleNoVideoData
import com.lorsaria.amped.videofragment.VideoFragment
import com.lorsaria.amped.zenleno.activities.StreamingZenleNoVideoActivity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A streamed episode: played to its end, the player screen reports it watched to the backend's
 * stream count; left halfway, it reports the position reached, and the episode resumes there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class StreamedEpisodeTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    /** A signed-in player opens the episode whose stream is at url. */
    private fun open(url: String): ActivityController<StreamingZenleNoVideoActivity> {
        TestDevice.firebase(app)
        TestDevice.setOnline(app)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        Launch.signIn(backend)
        val intent = Intent(app, StreamingZenleNoVideoActivity::class.java)
            .putExtra("gibsonvideo", StreamingZenleNoVideoData(videoId = "episode-7", streamingUrl = url))
        return Robolectric.buildActivity(StreamingZenleNoVideoActivity::class.java, intent).setup()
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return checkNotNull(value()) { "timed out" }
    }

    @Test
    fun anEpisodePlayedToItsEndIsReportedWatched() {
        val activity = open("file:///episode-7.mpd").get()

        // The player reaches the end (this machine has no decoder for the stream, so its end is
        // announced as the player announces it).
        activity.onVideoEnded()

        val (_, report) = waitFor { backend.streamCounts.firstOrNull() }
        assertEquals("episode-7", report["id"].asString)
    }

    @Test
    fun leavingHalfwayReportsThePositionAndTheEpisodeResumesThere() {
        // A minute-long stream (silent PCM) the player can open on this machine.
        val pcm = ByteArray(60 * 8000 * 2)
        val wav = File(app.filesDir, "episode-7.wav").apply {
            writeBytes(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(36 + pcm.size); put("WAVEfmt ".toByteArray()); putInt(16)
                putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
                put("data".toByteArray()); putInt(pcm.size)
            }.array() + pcm)
        }
        val controller = open(Uri.fromFile(wav).toString())
        val fragment = controller.get().supportFragmentManager.fragments.single() as VideoFragment
        waitFor { fragment.player?.duration?.takeIf { it > 0 } }

        // The player pauses, scrubs to 1.5 s and leaves the screen.
        fragment.player!!.pause()
        fragment.player!!.seekTo(1500)
        val before = backend.streamCounts.size
        controller.pause()
        val (_, report) = waitFor { backend.streamCounts.getOrNull(before) }
        assertEquals(1500, report["current_timestamp"].asLong)
        assertEquals(60_000, report["episode_timestamp"].asLong)
        controller.stop().destroy()

        // Opened again, the episode starts where it was left.
        val again = Robolectric.buildActivity(StreamingZenleNoVideoActivity::class.java, controller.intent).setup()
        assertEquals(1500, again.get().getStartPosition(wav.path))
        again.pause().stop().destroy()
    }
}
