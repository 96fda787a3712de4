/*
 * Snapshots the in-memory log buffer kept by FileLoggingTree, appends diagnostic info and uploads
 * the result as one UTF-8 file to Firebase Storage. Its lines leave the buffer only once the upload
 * reports success. The snapshot is taken under the tree's lock, so concurrent logging cannot
 * change the list while it is being joined.
 */
package app.imageloading

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.lorsaria.amped.core.MyApp
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FirebaseUploadUtils {

    suspend fun uploadAndClearLogsFromMemory(folderName: String, context: Context) {

        val fileContent: String
        val uploadedLines: List<String>
        synchronized(FileLoggingTree.instance) {
            fileContent = FileLoggingTree.logLines.joinToString(separator = "")
            uploadedLines = FileLoggingTree.logLines.toList()
        }
        // The sync timestamp names the file, and -1 marks it as unset, which becomes
        // "unknownUser".
        val userName = MyApp.getInstance().syncDataStore.getTimestamp().let {
            if(it==-1L) "unknownUser" else "$it"
        }

        if (fileContent.isEmpty()) {
            return // No logs to upload
        }
        val text = fileContent + SupportUtils.getDiagnosticInfo()
        val storageRef = Firebase.storage.reference
        val currentDate =
            SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val currentTime = SimpleDateFormat("HHmmss", Locale.US).format(Date())

        // The path has the form folder/yyyyMMdd/<user>_app_HHmmss.log, with date and time taken
        // from two separate Date() calls.
        val desiredFilePath =
            folderName + "/" + currentDate + "/" + userName+ "_app_" + currentTime + ".log"
        val ref = storageRef.child(desiredFilePath)
        val data = text.toByteArray(Charsets.UTF_8)
        // putBytes starts the upload and this method returns without waiting for it; the listeners
        // below run later, when the task completes.
        val uploadTask = ref.putBytes(data)
        uploadTask.addOnSuccessListener {

            synchronized(FileLoggingTree.instance) {
                // Only the uploaded lines still at the head of the buffer go, each with its length,
                // so lines logged while the upload ran stay for the next one.
                for (line in uploadedLines) {
                    if (FileLoggingTree.logLines.firstOrNull() !== line) continue
                    FileLoggingTree.logLines.removeFirst()
                    FileLoggingTree.bufferedLength -= line.length
                }
            }

            Timber.i("Logs uploaded ✓")

        }.addOnFailureListener { exception ->
            Timber.w("Error storing logs: %s", exception.localizedMessage)
        }.addOnFailureListener(LogUploadFailureListener())

    }
}
