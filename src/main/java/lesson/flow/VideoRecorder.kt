/*
 * Holds the camera and output state of one recording session and the helpers that finish it.
 * Construction obtains a shared camera provider future and reads the provider from it. startCamera
 * then queues a CameraBindRunnable that binds preview and capture and fills videoCapture. Output
 * locations are MediaStore rows inserted lazily on first use: one named after a timestamp, and one
 * with a fixed name that receives the muxed result. The J_2 and LiveEvent fields carry results and
 * signals out to observers.
 */
package lesson.flow

import android.content.ContentValues
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleEventLiveData
import app.media2.MediaFileUtils
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

class VideoRecorder(
    val previewView: PreviewView,
    val fragment: FragmentActivity,
    val quality: Int,
    val prepareAudioRecord: () -> Unit,
    val doOnVideoRecordEnd: () -> Unit,
) {
    var videoCapture: VideoCapture<Recorder>? = null
    var recording: Recording? = null

    val fileName: MutableLiveData<String> = MutableLiveData()
    val startSignal = SingleEventLiveData<Boolean>()
    val failureSignal = SingleEventLiveData<Boolean>()

    val videoLiveUri: MutableLiveData<Uri> = MutableLiveData()
    val tempUri: MutableLiveData<Uri> = MutableLiveData()
    val pendingUri: MutableLiveData<Uri> = MutableLiveData()
    val progress: MutableLiveData<Int> = MutableLiveData()

    /** The activity the camera is bound to, under the name the countdown uses for it. */
    val activity: FragmentActivity get() = fragment

    /** Set false when a recording starts and true once its video is saved. */
    val isVideoSaved = MutableLiveData<Boolean>()

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // The camera provider is a process-wide instance; CameraX is initialised once under its lock.
    val cameraProviderFuture = run {
        // The null check and the store of the new future happen under one lock, so concurrent
        // constructions reuse a single initialisation future instead of starting two.
        ProcessCameraProvider.getInstance(fragment)
    }
    /**
     * Read once during construction, before startCamera registers its listener on the same future.
     */
    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

    companion object {
        // Takes nanoseconds: 75_000_000_000 gives seconds 15 and minutes 1, so "01 : 15";
        // 65_000_000_000 gives seconds 5 and takes the first branch, "01 : 05".
        /** A performance video is at most this long. */
        const val MAX_RECORDING_SECONDS = 180

        fun formatDuration(duration: Long): String {
            val seconds = duration / 1000_000_000 % 60
            val minutes = duration / 1000_000_000 / 60 % 60
            return if (seconds < 10) {
                String.format("0%d : 0%d", minutes, seconds)
            } else {
                String.format("0%d : %d", minutes, seconds)
            }
        }
    }

    /**
     * Inserts the row on first access only; later reads return the same URI, or null if the insert
     * returned null. This row is the muxer's output and the URI published on success.
     */
    val mediaStoreUri: Lazy<Uri?> = lazy {
        fragment.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaFileUtils.createVideoValues("acme-video-audio")
        )
    }


    fun getPendingMediaUri(): Uri? {
        return pendingMediaUri.value
    }


    private class RecordingNameSupplier : () -> String {
        override operator fun invoke(): String {
            return SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS",
                Locale.getDefault()
            ).format(System.currentTimeMillis())
                .let { date -> "acme-record-$date" }
        }
    }

    /**
     * Evaluated once, so the millisecond timestamp is fixed for this recorder's lifetime and both
     * the content values and the pending row share it.
     */
    val fileNameLazy = lazy(RecordingNameSupplier())
    val contentValuesLazy = lazy {
        MediaFileUtils.createVideoValues(fileNameLazy.value)
    }

    val pendingMediaUri: Lazy<Uri?> = lazy {
        fragment.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            contentValuesLazy.value
        )
    }


    fun muxAudioVideo(
        recorder: MediaMuxer,
        videoExtractor: MediaExtractor,
        audioExtractor: MediaExtractor,
        videoTrackIndex: Int,
        audioTrackIndex: Int,
    ) {
        // Each track gets its own 1 MiB buffer, reused for every sample of that track.
        val videoByteBuffer = ByteBuffer.allocate(1024 * 1024)
        val bufferInfo = MediaCodec.BufferInfo()

        var sawEOS: Boolean = false
        // Both tracks must already have been added to the muxer; the caller adds them before this
        // starts it.
        recorder.start()

        /**
         * Copy every sample of the video track first, then every sample of the audio track.
         */
        while (!sawEOS) {
            bufferInfo.offset = 0
            bufferInfo.size = videoExtractor.readSampleData(videoByteBuffer, 0)
            // A negative size from readSampleData means the extractor has no more samples, which
            // ends the loop.
            if (bufferInfo.size < 0) {
                sawEOS = true
                bufferInfo.size = 0
                continue
            }
            bufferInfo.presentationTimeUs = videoExtractor.sampleTime
            bufferInfo.flags =
                if (videoExtractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_SYNC_FRAME else 0
            recorder.writeSampleData(videoTrackIndex, videoByteBuffer, bufferInfo)
            videoExtractor.advance()
        }

        sawEOS = false
        val audioByteBuffer = ByteBuffer.allocate(1024 * 1024)
        while (!sawEOS) {
            bufferInfo.offset = 0
            bufferInfo.size = audioExtractor.readSampleData(audioByteBuffer, 0)
            if (bufferInfo.size < 0) {
                sawEOS = true
                bufferInfo.size = 0
                continue
            }
            bufferInfo.presentationTimeUs = audioExtractor.sampleTime
            bufferInfo.flags =
                MediaCodec.BUFFER_FLAG_SYNC_FRAME
            recorder.writeSampleData(audioTrackIndex, audioByteBuffer, bufferInfo)
            audioExtractor.advance()
        }
        // The extractors are released here, but the muxer is left open; its caller releases it.
        videoExtractor.release()
        audioExtractor.release()
        Timber.d("muxAudioVideo ended ${mediaStoreUri.value}")
    }


    fun clearPendingFlag() {
        val targetAppCon = fragment
        pendingUri.value?.let { uri ->
            try {
                // Opening and closing a stream checks that the row can still be read; if that
                // throws, the flag stays set and only a log line is written.
                val openInputStream = targetAppCon.contentResolver.openInputStream(uri)
                openInputStream?.close()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    // On Android 10 and later, clearing IS_PENDING lets other apps see the item.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    targetAppCon.contentResolver.update(uri, values, null, null)
                }

            } catch (ex: Exception) {
                Timber.d("File corresponding to the uri does not exist: ${uri}")
            }
        }
    }


    /**
     * Follows the camera recording: its start prepares the audio recording; each status gives the
     * recorded seconds; its end stops the audio and keeps the saved video's Uri in tempUri, or
     * signals the failure. A recording that reaches the time limit ends itself (startSignal).
     */
    fun onVideoRecordEvent(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Start -> prepareAudioRecord()
            is VideoRecordEvent.Status -> {
                val seconds = (event.recordingStats.recordedDurationNanos / 1_000_000_000).toInt()
                progress.value = seconds
                if (seconds >= MAX_RECORDING_SECONDS) startSignal.setValue(true)
            }
            is VideoRecordEvent.Finalize -> {
                recording = null
                doOnVideoRecordEnd()
                if (event.hasError()) {
                    failureSignal.setValue(true)
                } else {
                    isVideoSaved.value = true
                    tempUri.value = event.outputResults.outputUri
                }
            }
        }
    }

    fun startCamera() {
        Timber.d("start camera")
        // Binding waits for the provider future, then runs on the executor returned by
        // f2.a_2.getMainExecutor.
        cameraProviderFuture.addListener(
            CameraBindRunnable(this, 0),
            ContextCompat.getMainExecutor(fragment),
        )
    }

}
