package com.lorsaria.amped.gameview

import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * D8: a recording whose audio file is gone cannot be mixed; the player is told and the camera's
 * video is removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi", shadows = [LessonRecording.DetachableFileDescriptor::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonRecordingFailureTest {

    private val run = LessonRun()
    private val rec = LessonRecording(run)

    @After
    fun tearDown() = run.stop()

    @Test
    fun withoutItsAudioFileTheRecordingFailsAndItsVideoIsRemoved() {
        val cameraVideo = rec.recordInLesson()
        rec.audioFile.delete()
        rec.finishRecording(cameraVideo)

        // Nothing to mix: the player is told, and the camera's video is deleted.
        run.waitFor { ShadowToast.getTextOfLatestToast() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong with the recording"))
        assertFalse(cameraVideo in rec.mediaStore.files)
        assertEquals(null, rec.game.settingsSheet.viewModel.finalFileUri)
    }
}
