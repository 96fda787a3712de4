/*
 * Handles a failed storage upload by running the shared failure callback, deleting the local zip
 * and logging the exception message.
 */
package app.audio.ui

import android.content.Context
import logging.Logger
import app.tasks.MessageBuilder
import com.google.android.gms.tasks.OnFailureListener

class UploadFailureListener(val context: Context) : OnFailureListener {
    override fun onFailure(e: Exception) {
        context.apply {
            UploadUtils.failureAction()
            UploadUtils.deleteArtifacts(this)
        }
        Logger.instance.info(MessageBuilder.build("unsuccessful upload ", e.message))
    }
}
