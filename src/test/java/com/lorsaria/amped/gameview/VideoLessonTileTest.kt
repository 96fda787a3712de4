/*
 * Tests that a lesson of type "video" opens the video lesson screen rather than the game. The
 * lesson list is built with the video lesson first. After the intro popup is marked as answered,
 * the test taps the tile and reads the intent the menu starts.
 */
package com.lorsaria.amped.gameview

import com.google.gson.Gson
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.plist_models.models.LessonData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A video lesson tapped in the lessons menu opens the video lesson screen with that lesson. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoLessonTileTest {

    /**
     * The Gson round trip from a map builds LessonData with only these fields set; "type" is
     * "video" and "video" holds the stream path.
     */
    private val video: LessonData = Gson().fromJson(
        Gson().toJson(mapOf("id" to "video-1", "lessonNumber" to 0, "title" to "Watch The Riff", "type" to "video", "isPremium" to false, "video" to "videos/riff.mpd")),
        LessonData::class.java,
    )

    /**
     * The block receives the run's own lesson as it, so the list holds two lessons, the video one
     * first.
     */
    private val run = LessonRun(songLessons = { listOf(video, it) })

    @After
    fun tearDown() = run.stop()

    /**
     * Without markIntroShown the first tap would raise the intro popup instead of starting a
     * screen.
     */
    @Test
    fun aVideoLessonOpensTheVideoLessonScreen() {
        // A returning player, who answered the lessons' intro popup before.
        run.openMenu().viewModel.markIntroShown()
        run.tapTile("Watch The Riff")
        val intent = run.nextFromMenu()
        assertEquals("action.videolesson.open", intent.action)
        // The lesson_data extra must carry the tapped lesson itself, checked by its id "video-1".
        assertEquals("video-1", intent.getParcelableExtra<LessonActivityData>("lesson_data")!!.lessonData.id)
    }
}
