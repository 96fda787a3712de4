package com.lorsaria.amped.gameview

import android.net.Uri
import com.lorsaria.amped.gameview.ui.FullscreenVideoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import viewmodels.ShareState

/**
 * D8: a performance recorded in a lesson is mixed with its recorded audio, becomes the recording
 * sheet's final file and plays full screen.
 */
class LessonRecordingTest : LessonRecordingCase() {

    @Test
    fun aRecordedPerformanceIsMixedWithItsAudioAndOpensFullScreen() {
        val cameraVideo = rec.recordInLesson()
        // The player opens the sheet again to watch the recording.
        rec.openSheet()
        rec.finishRecording(cameraVideo)

        // The video is mixed with the audio into a new MediaStore item, the sheet's final file.
        val sheet = rec.game.settingsSheet.viewModel
        val mixed = rec.waitWithClockHeld { sheet.finalFileUri }
        assertEquals(rec.recorder.mediaStoreUri.value, mixed)
        assertEquals(ShareState.ENDED, sheet.progressState.value)
        assertArrayEquals(rec.video + rec.audio, rec.mediaStore.files.getValue(mixed).readBytes())

        // The sheet's button plays the mixed video full screen.
        rec.game.settingsSheet.binding!!.actionButton.performClick()
        val fullScreen = shadowOf(rec.game.requireActivity()).nextStartedActivity
        assertEquals(FullscreenVideoActivity::class.java.name, fullScreen.component!!.className)
        assertEquals(mixed, fullScreen.getParcelableExtra<Uri>("FullScreenVideo"))
    }
}
