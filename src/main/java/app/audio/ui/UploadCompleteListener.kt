/*
 * Reacts to a storage upload ending either way: the shared success callback runs only for a
 * successful task, but the local zip is deleted in every case.
 */
package app.audio.ui

import android.content.Context
import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.UploadTask

class UploadCompleteListener(val context: Context) : OnCompleteListener<UploadTask.TaskSnapshot> {
    override fun onComplete(task: Task<UploadTask.TaskSnapshot>) {
        context.apply {
            Logger.instance.info("successful upload")
            if (task.isSuccessful) {
                UploadUtils.successAction()
            }
            UploadUtils.deleteArtifacts(this)
        }
    }
}
