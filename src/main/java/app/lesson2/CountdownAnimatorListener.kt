/*
 * When the countdown animation ends while its view is visible, resets the countdown and hides the
 * view. If the settings sheet's start was clicked and the recorder has a video capture, it creates
 * a MediaStore video entry and starts a CameraX recording. Recording events go to
 * onVideoRecordEvent on the main executor.
 */
package app.lesson2

import logging.Logger
import android.animation.Animator
import android.annotation.SuppressLint
import android.provider.MediaStore
import android.view.View
import androidx.camera.video.MediaStoreOutputOptions
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.media2.MediaFileUtils

/**
 * The lint permission check is suppressed, so the required permissions must already be granted
 * before the countdown ends.
 */
@SuppressLint("MissingPermission")
class CountdownAnimatorListener(private val gameFragment: LessonFragment) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        Logger.d("countDownTimer: onAnimationStart")
    }

    override fun onAnimationEnd(animator: Animator) {
        Logger.d("countDownTimer: onAnimationEnd")
        with(gameFragment)
        {
            // The visibility check makes any later end event, after the view is hidden, do
            // nothing.
            if (binding!!.counterAnimationView.isVisible) {

                resetCountdown()


                binding!!.counterAnimationView.visibility = View.INVISIBLE

                // if the video recording should start with music
                // start video recorder
                if (settingsSheet.isStartClicked.value == true && videoRecorder != null)
                {
                    Logger.d("VTC trying to start the video recording")
                    videoRecorder?.apply {
                        Logger.d("captureVideo start $recording")
                        val capture = videoCapture
                        // only one recording at a time
                        if (capture != null && recording == null) {
                            val contentValues = MediaFileUtils.createVideoValues("lesson-video")
                            val outputOptions = MediaStoreOutputOptions
                                .Builder(activity.contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                                .setContentValues(contentValues)
                                .build()
                            // Cleared before the recording starts.
                            isVideoSaved.value = false
                            // Keeping the Recording here makes the recording == null check refuse
                            // a second start while one is active.
                            recording = capture.output
                                .prepareRecording(activity, outputOptions)
                                .start(ContextCompat.getMainExecutor(activity)) { event -> onVideoRecordEvent(event) }
                        }
                    }
                }
            }
        }

    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
