/*
 * Writes a text to an internal file named by the second argument. The matching internal File is
 * added to the shared list only when the write reports success. The write callback is a no-op, so
 * a failed write leaves the list unchanged and is otherwise silent.
 */
package app.lesson2

import android.content.Context
import app.imageloading.FileUtils
import java.io.File

class TextFileSaver(private val mode: Int, private val context: Context, private val files: ArrayList<File>) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        val txt = p1
        val filename = p2
        when (mode) {
            0 -> {
                if (FileUtils.writeTextFile(txt, context, filename) { _: String? -> }) {
                    val internalFile = FileUtils.getInternalFile(context, filename)
                    files.add(internalFile)
                }
            }
            else -> {
                if (FileUtils.writeTextFile(txt, context, filename) { _: String? -> }) {
                    val internalFile = FileUtils.getInternalFile(context, filename)
                    files.add(internalFile)
                }
            }
        }
    }
}
