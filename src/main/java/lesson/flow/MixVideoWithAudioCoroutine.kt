/*
 * Mixes a recorded video with a saved AAC audio file into one MediaStore item and reports the
 * outcome. invokeSuspend reads the audio path from shared preferences and opens the recorder's
 * mediaStoreUri as an MPEG-4 muxer. It then adds the first track of the video source and of the
 * audio source, and hands everything to VideoRecorder.muxAudioVideo. Every failure path yields
 * null, which ends in a failure event and failureSignal; success logs an event and goes through
 * publishResult.
 */
package lesson.flow

import kotlinx.coroutines.CoroutineScope
import app.telemetry.AnalyticsTracker as EventTracker
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.launch
import timber.log.Timber

class MixVideoWithAudioCoroutine(
    private val scope: CoroutineScope,
    private val videoUri: Uri,
    private val recorder: VideoRecorder,
) {

    /**
     * Posts the mixed URI to videoLiveUri, then passes it with the recorder to a
     * HandleMixedVideoCoroutine started through Ae.a_2.k in the recorder's scope.
     */
    private fun publishResult(value: Uri) {
        recorder.videoLiveUri.postValue(value)
        val handler = HandleMixedVideoCoroutine(value, recorder, null)
        recorder.scope.launch { handler.invoke() }
    }

    fun invokeSuspend() {
        Timber.d("mixVideoWithAudio start for $videoUri")
        val fragmentCast = recorder.fragment
        val appContext: Context = fragmentCast

        // The preferences file is named after the application package plus "_audio_preferences",
        // and AAC_FILE_PATH must have been saved there beforehand; a missing key gives null.
        val sharedPrefs = MyApp.getInstance().applicationContext.getSharedPreferences(
            MyApp.getInstance().applicationContext.packageName + "_audio_preferences",
            Context.MODE_PRIVATE
        )
        val audioFilePath = sharedPrefs?.getString("AAC_FILE_PATH", null)

        // Each early exit returns null from this block only, not from invokeSuspend, so the result
        // handling below always runs.
        val resultUri = run {
            if (audioFilePath == null) {
                Timber.e("No audio path saved")
                return@run null
            }
            val audioFile = File(audioFilePath)
            if (audioFile.exists()) {
                // First access to mediaStoreUri inserts the output row, so the muxer writes into
                // that item and the same URI is returned on success.
                val videoFileWithAudioUri = recorder.mediaStoreUri.value
                var outputDesc: ParcelFileDescriptor? = null
                val videoFileWithAudio = if (videoFileWithAudioUri != null) {
                    try {
                        appContext.contentResolver
                            .openFileDescriptor(videoFileWithAudioUri, "rw")
                            ?.also { outputDesc = it }
                            ?.fileDescriptor
                            ?.let { MediaMuxer(it, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4) }
                    } catch (e: FileNotFoundException) {
                        Timber.e("setHandleCrashToCrashlytics: $e")
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // A row that cannot be opened is reported to Crashlytics and counts as
                        // failure.
                        return@run null
                    }
                } else
                    null
                if (videoFileWithAudio != null) {
                    try {
                        appContext.contentResolver
                            .openFileDescriptor(
                                videoUri,
                                "rw",
                            )?.use { videoFileDesc ->
                                val videoExtractor = MediaExtractor()
                                try {
                                videoExtractor.setDataSource(videoFileDesc.fileDescriptor)
                                // Track 0 is taken from each source, so any further tracks are
                                // dropped.
                                videoExtractor.selectTrack(0)
                                val videoExtractorFormat = videoExtractor.getTrackFormat(0)
                                // Video is added before audio, and both are added before
                                // muxAudioVideo calls start, which MediaMuxer requires.
                                val videoFileWithAudioTrack =
                                    videoFileWithAudio.addTrack(videoExtractorFormat)
                                appContext.contentResolver
                                    .openFileDescriptor(Uri.fromFile(audioFile), "r")
                                    ?.use { audioFileDesc ->
                                        val audioExtractor = MediaExtractor()
                                        try {
                                        audioExtractor.setDataSource(audioFileDesc.fileDescriptor)
                                        audioExtractor.selectTrack(0)
                                        val audioExtractorFormat = audioExtractor.getTrackFormat(0)
                                        val audioTrack =
                                            videoFileWithAudio.addTrack(audioExtractorFormat)
                                        recorder.muxAudioVideo(
                                            videoFileWithAudio,
                                            videoExtractor,
                                            audioExtractor,
                                            videoFileWithAudioTrack,
                                            audioTrack
                                        )
                                        videoFileDesc.close()
                                        audioFileDesc.close()

                                        // The value of use, and so of the whole chain, is the
                                        // output URI; a null descriptor at either open step makes
                                        // the result null.
                                        recorder.mediaStoreUri.value
                                        } finally { audioExtractor.release() }
                                    }
                                } finally { videoExtractor.release() }
                            }
                    } catch (e: IOException) {
                        Timber.e("muxAudioVideo error ${e.message}")
                        null
                    } finally {
                        // Runs after success or an IOException, so the muxer opened above is
                        // released on both paths.
                        videoFileWithAudio.release()
                        outputDesc?.close()
                    }
                } else {
                    Timber.e("muxAudioVideo videoFileWithAudio file doesn't exist")
                    val exception = IllegalStateException("muxAudioVideo videoFileWithAudio file is null")
                    Timber.e("setHandleCrashToCrashlytics: $exception")
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    null
                }
            } else {
                Timber.e("Audio file not found: $audioFilePath")
                null
            }
        }
        val result = resultUri
        if (result != null) {
            EventTracker.trackEvent("videoRecodedSuccess")
            Timber.d("mixVideoWithAudio end for $result")
            publishResult(result)
        } else {
            EventTracker.trackEvent("videoRecodedFailed")
            // Observers of failureSignal receive true on every path that produced no URI.
            recorder.failureSignal.postValue(true)
        }
    }

}
