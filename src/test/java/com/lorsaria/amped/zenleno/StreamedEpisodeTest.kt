package com.lorsaria.amped.zenleno

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.StreamingZenleNoVideoData
import com.lorsaria.amped.zenleno.activities.StreamingZenleNoVideoActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A streamed episode played to its end: the player screen reports the episode as watched to the
 * backend's stream count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class StreamedEpisodeTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anEpisodePlayedToItsEndIsReportedWatched() {
        TestDevice.firebase(app)
        TestDevice.setOnline(app)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        Launch.signIn(backend)
        val intent = Intent(app, StreamingZenleNoVideoActivity::class.java)
            .putExtra("gibsonvideo", StreamingZenleNoVideoData(videoId = "episode-7", streamingUrl = "file:///episode-7.mpd"))
        val activity = Robolectric.buildActivity(StreamingZenleNoVideoActivity::class.java, intent).setup().get()

        // The player reaches the end (this machine has no decoder for the stream, so its end is
        // announced as the player announces it).
        activity.onVideoEnded()

        val end = System.currentTimeMillis() + 10_000
        while (backend.streamCounts.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        val (_, report) = backend.streamCounts.single()
        assertEquals("episode-7", report["id"].asString)
    }
}
