/*
 * Prepares the destination for a new camera photo and starts the capture launcher with it. On
 * Android Q and later it inserts a JPEG row into MediaStore under Pictures/MyApp. Older versions
 * get a FileProvider URI for a file in the app's external pictures directory. The URI is stored in
 * the shared uriState before launch, so PhotoSaveResultHandler can read it when the result
 * arrives. Implementing () -> Unit lets an instance be passed directly as a click callback.
 */
package app.photopicker

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

class CameraImageUriProvider(
    private val context: Context,
    private val resultLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val uriState: MutableState<Uri?>
) : () -> Unit {

    override fun invoke() {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The millisecond timestamp makes each name distinct, for example
            // IMG_1700000000000.jpg.
            val fileName = "IMG_${System.currentTimeMillis()}.jpg"

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/MyApp")
                }
            }

            // insert returns null if the row cannot be created, and in that case the let below
            // skips the launch.
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            val fileName = "IMG_${System.currentTimeMillis()}.jpg"

            val imagePath = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                fileName
            )
            // The authority must match a FileProvider declared by the app as packageName plus
            // ".fileprovider"; otherwise getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                imagePath
            )
        }

        // The state is written before launching because the result callback reads the URI only
        // from uriState, not from the launcher.
        uri?.let {
            uriState.value = it
            resultLauncher.launch(it)
        }
    }
}
