package com.lorsaria.amped.gameview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * D8: a recording whose audio file is gone cannot be mixed; the player is told and the camera's
 * video is removed.
 */
class LessonRecordingFailureTest : LessonRecordingCase() {

    @Test
    fun withoutItsAudioFileTheRecordingFailsAndItsVideoIsRemoved() {
        val cameraVideo = rec.recordInLesson()
        rec.audioFile.delete()
        rec.finishRecording(cameraVideo)

        // Nothing to mix: the player is told, and the camera's video is deleted.
        rec.waitWithClockHeld { ShadowToast.getTextOfLatestToast() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong with the recording"))
        assertFalse(cameraVideo in rec.mediaStore.files)
        assertEquals(null, rec.game.settingsSheet.viewModel.finalFileUri)
    }
}
