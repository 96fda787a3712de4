package com.lorsaria.amped.gameview

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.camera.video.AudioStats
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.VideoRecordEvent
import app.lesson2.LessonFragment
import app.ui.binding.PlayerControlsBinding
import com.lorsaria.amped.core.MyApp
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import lesson.flow.VideoRecorder
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowParcelFileDescriptor
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import viewmodels.AudioViewModel.LessonState

/**
 * D8's test classes: a lesson run and its recording, the run stopped after each test. Each test is a
 * class of its own, since a lesson runs once in a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi", shadows = [LessonRecording.DetachableFileDescriptor::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class LessonRecordingCase {

    protected val run = LessonRun()
    protected val rec = LessonRecording(run)

    @After
    fun tearDown() = run.stop()
}

/**
 * D8's set-up: a performance recorded in a lesson. The camera and the device's MediaStore are hosts
 * this machine lacks: the camera's events are delivered as CameraX delivers them, MediaStore rows are
 * files, and the media samples are read by Robolectric's extractor and written by its muxer. The
 * tests' configuration names DetachableFileDescriptor as a shadow.
 */
class LessonRecording(private val run: LessonRun) {

    /**
     * MediaStore stand-in: each inserted row is a file, under an id of its own (a removed row's id
     * is not given again). Rows are added and removed from the recorder's threads too.
     */
    class MediaStoreRows : ContentProvider() {
        val files: MutableMap<Uri, File> = ConcurrentHashMap()
        private val lastId = AtomicLong()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, lastId.incrementAndGet()).also { files[it] = File.createTempFile("row", ".mp4") }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(uri), ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (files.remove(uri) != null) 1 else 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = "video/mp4"
    }

    /** Robolectric's file descriptors cannot be detached: this one gives its number and stays open. */
    @Implements(ParcelFileDescriptor::class)
    class DetachableFileDescriptor : ShadowParcelFileDescriptor() {
        @RealObject
        lateinit var parcelFd: ParcelFileDescriptor

        @Implementation
        protected fun detachFd(): Int = parcelFd.fd
    }

    private fun event(name: String, vararg args: ClassParameter<*>): VideoRecordEvent {
        val options = MediaStoreOutputOptions.Builder(run.app.contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).build()
        val audio = ReflectionHelpers.callStaticMethod<Any>(
            AudioStats::class.java, "of", ClassParameter.from(Int::class.javaPrimitiveType, AudioStats.AUDIO_STATE_DISABLED),
            ClassParameter.from(Throwable::class.java, null), ClassParameter.from(Double::class.javaPrimitiveType, 0.0),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L),
        )
        val stats = ReflectionHelpers.callStaticMethod<Any>(
            Class.forName("androidx.camera.video.RecordingStats"), "of", ClassParameter.from(Long::class.javaPrimitiveType, 0L),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L), ClassParameter.from(AudioStats::class.java, audio),
        )
        return ReflectionHelpers.callStaticMethod(
            VideoRecordEvent::class.java, name, ClassParameter.from(Class.forName("androidx.camera.video.OutputOptions"), options),
            ClassParameter.from(Class.forName("androidx.camera.video.RecordingStats"), stats), *args,
        )
    }

    lateinit var mediaStore: MediaStoreRows
    lateinit var game: LessonFragment
    lateinit var recorder: VideoRecorder
    lateinit var audioFile: File
    val audio = "recorded guitar".toByteArray()
    val video = "camera frames".toByteArray()

    /**
     * A lesson played with the recording sheet opened by its control and its start chosen; the
     * camera starts recording (the lesson prepares its audio recording files) and saves its video
     * into MediaStore.
     */
    fun recordInLesson(): Uri {
        mediaStore = Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        // The extractor knows a source by its file.
        DataSource.setFileDescriptorTransform { fd, _ ->
            Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField<Int>(fd, "fd"))).toString()
        }
        game = run.play(run.start(run.tapLesson(), LessonActivity::class.java))
        openSheet()
        game.settingsSheet.binding!!.startButton.performClick()
        run.idle(200)
        recorder = checkNotNull(game.videoRecorder)
        recorder.onVideoRecordEvent(event("start"))
        val prefs = run.app.getSharedPreferences(run.app.packageName + "_audio_preferences", Context.MODE_PRIVATE)
        audioFile = File(prefs.getString("AAC_FILE_PATH", null)!!)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audioFile.canonicalPath), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), audio)
        val cameraVideo = run.app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(mediaStore.files.getValue(cameraVideo).canonicalPath), MediaFormat.createVideoFormat("video/avc", 640, 480), video
        )
        return cameraVideo
    }

    /**
     * Opens the recording sheet as a player does in the running lesson: a tap on the game opens
     * the settings menu, whose record button opens the sheet.
     */
    fun openSheet() {
        run.waitFor { game.gameViewModel.lessonState.value?.takeIf { it == LessonState.STARTED } }
        (LessonControlsTest.tapGame(run, game).binding as PlayerControlsBinding).nextButton.performClick()
        run.idle(200)
    }

    /**
     * Runs the main loop until value gives a result with its clock held (at most ten seconds of
     * real time): the camera's own recording, which gets no frames here, ends itself with an
     * error once a second of that clock has passed, which a device's camera would not do.
     */
    fun <T : Any> waitWithClockHeld(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return checkNotNull(value()) { "timed out" }
    }

    /** The camera ends the recording with its video saved. */
    fun finishRecording(cameraVideo: Uri) {
        val results = Class.forName("androidx.camera.video.OutputResults")
        recorder.onVideoRecordEvent(event("finalize", ClassParameter.from(results, ReflectionHelpers.callStaticMethod<Any>(results, "of", ClassParameter.from(Uri::class.java, cameraVideo)))))
    }

}
