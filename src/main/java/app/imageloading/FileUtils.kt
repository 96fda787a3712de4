/*
 * File helpers over the app's internal storage: zipping a list of files into one archive and
 * writing a text file, with failures logged or reported rather than thrown, except in zipFiles.
 */
package app.imageloading

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.ZipEntry
import timber.log.Timber
import java.util.zip.ZipOutputStream

object FileUtils {

    @Throws(IOException::class)
    fun zipFiles(files: Array<File>, fileOut: File) {
        // use closes the stream, which writes the zip's central directory; the archive is not
        // readable until this block ends.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(fileOut))).use { zipOut ->
            for (file in files) {
                // Missing files are logged and skipped, so the archive may hold fewer entries than
                // files.
                if (!file.exists()) {
                    Timber.e("File ${file.name} doesn't exist!")
                    continue
                }
                FileInputStream(file).use { fi ->
                    BufferedInputStream(fi).use { origin ->
                        val entry = ZipEntry(file.name)
                        zipOut.putNextEntry(entry)
                        origin.copyTo(zipOut, 1024)
                    }
                }
            }
        }
    }

    fun getInternalFile(context: Context, filename: String): File {
        return File(context.filesDir, filename)
    }

    fun writeTextFile(
        text: String,
        context: Context,
        filename: String,
        l: (String?) -> Unit
    ): Boolean {
        // Overwrites filename in the app's files directory. On any exception, the message, which
        // may be null, is passed to l and false is returned.
        try {
            val file = File(context.filesDir, filename)
            val writer = BufferedWriter(FileWriter(file))
            writer.write(text)
            writer.close()
        } catch (ioe: Exception) {
            l.invoke(ioe.message)
            return false
        }

        return true
    }
}
