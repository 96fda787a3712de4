package com.lorsaria.amped.gameview

import android.content.Intent
import android.net.Uri
import app.lesson2.MixerFragment
import app.ui.binding.PlayerControlsBinding
import com.lorsaria.amped.gameview.ui.FullscreenVideoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import viewmodels.ShareState

/**
 * D8: a performance recorded in a lesson, stopped by the player's Record, is mixed with its recorded
 * audio, becomes the recording sheet's final file, is downloaded and shared from the sheet and
 * plays full screen; the sheet closed, the lesson plays on.
 */
class LessonRecordingTest : LessonRecordingCase() {

    @Test
    fun aRecordedPerformanceIsMixedWithItsAudioAndOpensFullScreenThenTheLessonPlaysOn() {
        val cameraVideo = rec.recordInLesson()
        // The camera records from the end of the countdown; the player's Record stops it and opens
        // the sheet. The camera then reports the recording's end: here, with no frames, as failed
        // (the app's failure path), on a device with its video saved (finishRecording).
        val recording = run.waitFor { rec.recorder.recording }
        rec.openSheet()
        assertTrue(recording.isClosed)
        rec.waitWithClockHeld { true.takeIf { rec.recorder.recording == null } }
        rec.finishRecording(cameraVideo)

        // The video is mixed with the audio into a new MediaStore item, the sheet's final file.
        val sheet = rec.game.settingsSheet.viewModel
        val mixed = rec.waitWithClockHeld { sheet.finalFileUri }
        assertEquals(rec.recorder.mediaStoreUri.value, mixed)
        assertEquals(ShareState.ENDED, sheet.progressState.value)
        assertArrayEquals(rec.video + rec.audio, rec.mediaStore.files.getValue(mixed).readBytes())

        // Download keeps the mixed video and says so; Share offers it to other apps.
        val buttons = rec.game.settingsSheet.binding!!
        buttons.tertiaryButton.performClick()
        rec.waitWithClockHeld { buttons.captionText.text.toString().takeIf { it == "Saved to your gallery" } }
        buttons.shareButton.performClick()
        val chooser = rec.waitWithClockHeld { shadowOf(rec.game.requireActivity()).nextStartedActivity }
        assertEquals(mixed, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // The sheet's button plays the mixed video full screen.
        buttons.actionButton.performClick()
        val fullScreen = shadowOf(rec.game.requireActivity()).nextStartedActivity
        assertEquals(FullscreenVideoActivity::class.java.name, fullScreen.component!!.className)
        assertEquals(mixed, fullScreen.getParcelableExtra<Uri>("FullScreenVideo"))

        // The sheet closed by the back key, the menu's Play plays the lesson on.
        rec.game.settingsSheet.dialog!!.onBackPressed()
        val menu = run.waitFor { (rec.game.childFragmentManager.findFragmentByTag("SETTINGS_MENU") as MixerFragment?)?.takeIf { it.isShowing } }
        val pausedAt = rec.game.getOutputTimeMs()
        (menu.binding as PlayerControlsBinding).playButton.performClick()
        run.idle(300)
        assertTrue(rec.game.getOutputTimeMs() > pausedAt)
    }
}
