/*
 * Pins down LessonLoader.isFileStale(file, hours). A missing file is stale at any limit. A limit
 * of -1 keeps an existing file fresh however old it is. Otherwise the file's age, cut down to
 * whole hours, is compared with the limit.
 */
package app.home.ui2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class LessonLoaderTest {

    @Test
    fun missingFileIsAlwaysStale() {
        val file = File("/nonexistent/lesson.json")
        assertTrue(LessonLoader.isFileStale(file, 10))
        assertTrue(LessonLoader.isFileStale(file, -1))
    }

    @Test
    fun existingFileIsNeverStaleWithMinusOne() {
        val file = File.createTempFile("lesson", ".json")
        // The file is made 100 hours old, yet -1 still keeps it fresh.
        file.setLastModified(System.currentTimeMillis() - 100L * 60 * 60 * 1000)
        assertFalse(LessonLoader.isFileStale(file, -1))
        file.delete()
    }

    @Test
    fun staleOnlyFromTheWholeHourLimit() {
        val file = File.createTempFile("lesson", ".json")
        val hour = 60L * 60 * 1000
        // 9 hours 59 minutes truncates to 9 hours: not stale at a 10-hour limit.
        file.setLastModified(System.currentTimeMillis() - (10 * hour - 60 * 1000))
        assertFalse(LessonLoader.isFileStale(file, 10))
        // An age of 10 h 1 min truncates to 10 whole hours, which equals the limit and counts as
        // stale.
        file.setLastModified(System.currentTimeMillis() - (10 * hour + 60 * 1000))
        assertTrue(LessonLoader.isFileStale(file, 10))
        file.delete()
    }
}
