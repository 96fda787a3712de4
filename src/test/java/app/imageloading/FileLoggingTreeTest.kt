/*
 * Plants only FileLoggingTree.instance in Timber and checks what Logger's calls leave in its
 * in-memory log. Each line carries a level letter, and bufferedLength always equals the total
 * length of the lines held. When the buffer passes its 10485760-character cap, the oldest lines
 * are dropped. logLines and bufferedLength are static, so every test resets both before planting.
 */
package app.imageloading

import androidx.test.ext.junit.runners.AndroidJUnit4
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import timber.log.Timber

/** The app's log: what goes through Logger lands in the in-memory log that the upload helpers read. */
@RunWith(AndroidJUnit4::class)
class FileLoggingTreeTest {
    @Before fun plant() {
        Timber.uprootAll() // only the file log, not the trees MyApp planted at start
        FileLoggingTree.logLines.clear()
        // The counter must be reset along with the clear, or the length checks below would include
        // earlier tests' lines.
        FileLoggingTree.bufferedLength = 0
        Timber.plant(FileLoggingTree.instance)
    }

    @After fun uproot() = Timber.uprootAll()

    @Test fun loggerLinesLandInTheBufferWithTheirLevel() {
        Logger.log("starting game")
        Logger.instance.error("DAO error")
        // An exception is logged at level E as its class name followed by its message.
        Logger.exception(IllegalStateException("boom"))

        val lines = FileLoggingTree.logLines.toList()
        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].endsWith(" D: starting game\n"))
        assertTrue(lines[1], lines[1].endsWith(" E: DAO error\n"))
        assertTrue(lines[2], lines[2].contains(" E: java.lang.IllegalStateException: boom"))
        assertEquals(lines.sumOf { it.length }, FileLoggingTree.bufferedLength)
    }

    @Test fun oldestLinesGoWhenTheBufferIsFull() {
        val big = "x".repeat(4 * 1024 * 1024)
        repeat(3) { Logger.log("$it$big") }

        val lines = FileLoggingTree.logLines.toList()
        assertEquals(2, lines.size)
        assertTrue(lines[0].contains(": 1x"))
        assertTrue(FileLoggingTree.bufferedLength <= 10485760)
    }
}
