/*
 * Removes media by file path or by content URI and logs each outcome instead of raising it, and
 * builds ContentValues for inserting a timestamped MP4 into MediaStore.
 */
package app.media2

import timber.log.Timber
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object MediaFileUtils {

    @JvmStatic
    fun deleteFile(filePath: String) {
        Timber.d("Delete filePath $filePath")
        val file = File(filePath)

        if (file.exists()) {
            Timber.d("File Exists")
            if (file.delete()) {
                Timber.d("$filePath Deleted")
            } else {
                Timber.w("$filePath couldn't be deleted")
            }
        } else {
            Timber.d("File doesn't exist")
        }
    }

    @JvmStatic
    fun deleteUri(context: Context, uri: Uri?) {
        // A null uri does nothing and logs nothing.
        if (uri != null) {
            try {
                // The ?. call skips the delete when contentResolver is null, and any exception is
                // caught and logged.
                context.contentResolver?.delete(uri, null, null)
                Timber.d("delete file success $uri")
            } catch (error: Exception) {
                Timber.e("delete file error ${error.message}")
            }
        }
    }

    @JvmStatic
    fun createVideoValues(name: String): ContentValues {
        // The millisecond timestamp keeps display names distinct for calls made in different
        // milliseconds.
        val timeStamp =
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(System.currentTimeMillis())

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name-$timeStamp")
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // RELATIVE_PATH and IS_PENDING exist only from API 29. On older versions, only the
            // name and MIME type are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/DemoVideos")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        return values
    }
}
