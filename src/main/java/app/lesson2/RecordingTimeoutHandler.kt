/*
 * Handles a recording timeout flag for a lesson. On true, it turns off headphone monitoring unless
 * recording is still active, logs the sheet and video state, and runs RecordingCallback kind 5
 * with false. On false, it does nothing.
 */
package app.lesson2

import logging.Logger
import widgets.RecordingCallback

class RecordingTimeoutHandler(private val owner: LessonFragment) : (Any?) -> Unit {
    /**
     * A null or non-Boolean value throws at this cast.
     */
    override fun invoke(value: Any?) = if (value as Boolean) {
        val lessonFragment = owner
        if (lessonFragment.gameViewModel.isRecording.value != true) {
            lessonFragment.setHeadphoneMonitor(false)
        }
        Logger.getInstance().log("VTC timeout stop recording " + lessonFragment.settingsSheet.isActive + " " + lessonFragment.videoRecorder?.videoLiveUri?.value)
        lessonFragment.runWithRecordingCallback(RecordingCallback(lessonFragment, 5), false)
    } else {
        Unit
    }
}
