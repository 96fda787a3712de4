package com.lorsaria.amped.gameview

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.camera.video.AudioStats
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.VideoRecordEvent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gameview.ui.FullscreenVideoActivity
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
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
import viewmodels.ShareState

/**
 * D8: a performance recorded in a lesson. The camera and the device's MediaStore are hosts this
 * machine lacks: the camera's events are delivered as CameraX delivers them, MediaStore rows are
 * files, and the media samples are read by Robolectric's extractor and written by its muxer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi", shadows = [LessonRecordingTest.DetachableFileDescriptor::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonRecordingTest {

    private val run = LessonRun()

    /** MediaStore stand-in: each inserted row is a file. */
    class MediaStoreRows : ContentProvider() {
        val files = HashMap<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, files.size + 1L).also { files[it] = File.createTempFile("row", ".mp4") }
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

    @After
    fun tearDown() = run.stop()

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

    @Test
    fun aRecordedPerformanceIsMixedWithItsAudioAndOpensFullScreen() {
        val mediaStore = Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        // The extractor knows a source by its file.
        DataSource.setFileDescriptorTransform { fd, _ ->
            Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField<Int>(fd, "fd"))).toString()
        }
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val game = run.play(activity)

        // The lesson's recording sheet, where the player chooses to record.
        game.showRecordingSheet()
        run.idle(200)
        game.settingsSheet.isStartClicked.setValue(true)
        run.idle(200)
        val recorder = checkNotNull(game.videoRecorder)

        // The camera starts recording: the lesson prepares its audio recording files.
        recorder.onVideoRecordEvent(event("start"))
        val prefs = run.app.getSharedPreferences(run.app.packageName + "_audio_preferences", Context.MODE_PRIVATE)
        val audioFile = File(prefs.getString("AAC_FILE_PATH", null)!!)
        val audio = "recorded guitar".toByteArray()
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audioFile.canonicalPath), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), audio)
        // The camera saves its video into MediaStore and ends the recording.
        val cameraVideo = run.app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        val video = "camera frames".toByteArray()
        ShadowMediaExtractor.addTrack(
            DataSource.toDataSource(mediaStore.files.getValue(cameraVideo).canonicalPath), MediaFormat.createVideoFormat("video/avc", 640, 480), video
        )
        // The player opens the sheet again to watch the recording.
        game.showRecordingSheet()
        run.idle(200)
        recorder.onVideoRecordEvent(event("finalize", ClassParameter.from(Class.forName("androidx.camera.video.OutputResults"), ReflectionHelpers.callStaticMethod<Any>(Class.forName("androidx.camera.video.OutputResults"), "of", ClassParameter.from(Uri::class.java, cameraVideo)))))

        // The video is mixed with the audio into a new MediaStore item, the sheet's final file.
        val sheet = game.settingsSheet.viewModel
        val mixed = run.waitFor { sheet.finalFileUri }
        assertEquals(recorder.mediaStoreUri.value, mixed)
        assertEquals(ShareState.ENDED, sheet.progressState.value)
        assertArrayEquals(video + audio, mediaStore.files.getValue(mixed).readBytes())

        // The sheet's button plays the mixed video full screen.
        game.settingsSheet.binding!!.actionButton.performClick()
        val fullScreen = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenVideoActivity::class.java.name, fullScreen.component!!.className)
        assertEquals(mixed, fullScreen.getParcelableExtra<Uri>("FullScreenVideo"))
    }
}
