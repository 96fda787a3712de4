package com.lorsaria.amped.gameview

import app.lesson2.MixerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * D8: the recording sheet that the running lesson's Record opens names its caption and its
 * buttons, laid out one below another; its Back, before any recording, brings the paused lesson's
 * settings menu back.
 */
class LessonRecordingSheetTest : LessonRecordingCase() {

    @Test
    fun theRecordingSheetShowsItsCaptionAndButtonWordsAndItsBackReturnsToTheMenu() {
        rec.game = run.play(run.start(run.tapLesson(), LessonActivity::class.java))
        rec.openSheet()

        val sheet = rec.game.settingsSheet.binding!!
        assertEquals("Record yourself playing the lesson", sheet.captionText.text.toString())
        assertEquals("Start recording", sheet.startButton.text.toString())
        assertEquals("Download", sheet.tertiaryButton.text.toString())
        assertEquals("Share", sheet.shareButton.text.toString())
        assertEquals("Back", sheet.actionButton.text.toString())
        assertTrue(sheet.captionText.bottom <= sheet.startButton.top)
        assertTrue(sheet.startButton.bottom <= sheet.tertiaryButton.top)
        assertTrue(sheet.tertiaryButton.bottom <= sheet.shareButton.top)
        assertTrue(sheet.shareButton.bottom <= sheet.actionButton.top)

        // Back before a recording closes the sheet, and the paused lesson's menu comes back.
        sheet.actionButton.performClick()
        run.waitFor { (rec.game.childFragmentManager.findFragmentByTag("SETTINGS_MENU") as MixerFragment?)?.takeIf { it.isShowing } }
        assertFalse(rec.game.settingsSheet.isAdded)
    }
}
