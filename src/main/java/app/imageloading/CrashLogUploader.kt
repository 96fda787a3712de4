/*
 * Uploads the buffered log lines together with a crash message and diagnostic info to a "crashes"
 * folder in Firebase Storage, suspending until the upload finishes. It reads the buffer but leaves
 * it unchanged.
 */
package app.imageloading

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.tasks.await
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashLogUploader {
    suspend fun uploadCrashLogs(crashMessage: String) {
        var fileContent: String
        var text = ""

        val userName = MyApp.getInstance().syncDataStore.getTimestamp().let {
            if(it==-1L) "unknownUser" else "$it"
        }
        synchronized(FileLoggingTree.instance) {
            fileContent = FileLoggingTree.logLines.joinToString(separator = "")
        }


        // Nothing is uploaded when the buffer is empty, even if crashMessage holds text.
        if (fileContent.isNotEmpty()) {
            text = fileContent + crashMessage + SupportUtils.getDiagnosticInfo()


            val storageRef = Firebase.storage.reference
            val currentDate =
                SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            val currentTime = SimpleDateFormat("HHmmss", Locale.US).format(Date())

            val desiredFilePath: String =
                "crashes/" + currentDate + "/" + userName+ "_app_" + currentTime + ".log"
            val ref = storageRef.child(desiredFilePath)


                // await suspends until the task completes and rethrows a failed upload as an
                // exception to the caller.
                val uploadTask = ref.putBytes(text.encodeToByteArray())

                // Await the completion of the upload task
                uploadTask.await()

        }


    }
}
