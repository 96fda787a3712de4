/*
 * Writes text to a named internal file. Only if the write succeeds is that file appended to the
 * shared list, which PlaygroundViewModel later zips.
 */
package app.playground2

import android.content.Context
import app.imageloading.FileUtils
import java.io.File

class TextFileWriter(private val appContext: Context, private val savedFiles: ArrayList<File>) : (String, String) -> Unit {
    override fun invoke(jsonString: String, fileName: String) {
        val success = FileUtils.writeTextFile(jsonString, appContext, fileName, IgnoreStringHandler())
        if (success) {
            val file = FileUtils.getInternalFile(appContext, fileName)
            savedFiles.add(file)
        }
    }
}
