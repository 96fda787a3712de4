/*
 * Exercises the crash handler MyApp installs and the support log upload, with FirebaseStorage
 * writing into a temporary folder. Tests replace that folder with a plain file to make uploads
 * fail. Before each test a recording default handler is set, then onCreate runs so the app's
 * handler takes over, and the in-memory log buffer is emptied.
 */
package binding

import androidx.test.core.app.ApplicationProvider
import app.imageloading.FileLoggingTree
import app.imageloading.FirebaseUploadUtils
import com.google.firebase.storage.FirebaseStorage
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * A7: the handler MyApp installs uploads the kept log and the crash to the storage's crashes folder
 * before the previous handler runs; the support screen's log upload clears the log once stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class CrashLogUploadTest {
    @get:Rule val tmp = TemporaryFolder()

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    /**
     * Set by the handler installed before onCreate; getting the same exception shows the app's
     * handler passed it on.
     */
    private var previousGot: Throwable? = null

    @Before fun start() {
        FirebaseStorage.rootDir = tmp.newFolder("bucket")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> previousGot = e }
        app.onCreate() // installs the crash handler over the one above
        FileLoggingTree.logLines.clear()
        // Reset along with the lines, since the last test checks that bufferedLength equals the
        // sum of the remaining line lengths.
        FileLoggingTree.bufferedLength = 0
    }

    private fun crashAThread(): IllegalStateException {
        val boom = IllegalStateException("boom in the worker")
        // join returns only after the uncaught-exception handler has run, because that handler
        // runs on the dying thread itself.
        Thread { throw boom }.apply { start(); join() }
        return boom
    }

    @Test fun aCrashUploadsTheLogAndTheStackTraceThenReachesThePreviousHandler() {
        Logger.log("opening the lesson")
        val boom = crashAThread()

        val logs = FirebaseStorage.rootDir.resolve("crashes").walk().filter { it.isFile }.toList()
        assertEquals(1, logs.size)
        // No signed-in user exists here, so the name starts with unknownUser and ends in six
        // digits.
        assertTrue(logs[0].name, logs[0].name.matches(Regex("unknownUser_app_\\d{6}\\.log")))
        val text = logs[0].readText()
        assertTrue(text.contains("D: opening the lesson"))
        assertTrue(text.contains("java.lang.IllegalStateException: boom in the worker"))
        assertTrue(text.contains("app version: "))
        assertSame(boom, previousGot)
    }

    @Test fun aFailedUploadIsReportedAndThePreviousHandlerStillRuns() {
        // A file where the bucket folder should be makes every write under it fail.
        FirebaseStorage.rootDir = tmp.newFile("not-a-folder")
        Logger.log("opening the lesson")
        val boom = crashAThread()

        assertTrue(FileLoggingTree.logLines.any { it.contains("failed uploading logs in crash handler to Firebase storage") })
        assertSame(boom, previousGot)
    }

    @Test fun aLineLoggedWhileTheUploadRunsStaysForTheNextOne() {
        Logger.log("uploaded line")
        runBlocking { FirebaseUploadUtils.uploadAndClearLogsFromMemory("support", app) }
        // The clear that follows must drop only the lines that were uploaded and keep this one.
        Logger.log("logged during the upload") // before the main looper delivers the success
        shadowOf(Looper.getMainLooper()).idle()

        val lines = FileLoggingTree.logLines.toList()
        assertTrue(lines.none { it.contains("uploaded line") })
        assertTrue(lines.toString(), lines.any { it.contains("logged during the upload") })
        // The length counter must match what is left after the partial clear.
        assertEquals(lines.sumOf { it.length }, FileLoggingTree.bufferedLength)
    }

    @Test fun supportLogsAreStoredThenClearedAndAFailureIsReported() {
        Logger.log("support asked for logs")
        runBlocking { FirebaseUploadUtils.uploadAndClearLogsFromMemory("support", app) }
        shadowOf(Looper.getMainLooper()).idle()
        val stored = FirebaseStorage.rootDir.resolve("support").walk().single { it.isFile }
        assertTrue(stored.readText().contains("support asked for logs"))
        assertTrue(FileLoggingTree.logLines.none { it.contains("support asked for logs") })

        // Second round with storage broken: the line stays in memory and the failure is logged.
        FirebaseStorage.rootDir = tmp.newFile("no-bucket")
        Logger.log("second try")
        runBlocking { FirebaseUploadUtils.uploadAndClearLogsFromMemory("support", app) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FileLoggingTree.logLines.any { it.contains("second try") })
        assertTrue(FileLoggingTree.logLines.any { it.contains("Logs Upload to firebase failed: ") })
    }
}
