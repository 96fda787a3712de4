/*
 * Provides three settings dialogs and the flow that zips recorded vocal tracks and uploads them.
 * zipAndUpload has to write the zip first, because uploadArtifacts reads artifacts.zip from
 * internal files, and it routes the success, failure and progress callbacks all to the same finish
 * action.
 */
package app.audio.ui

import android.content.Context
import app.campaign.ui.SettingsDialogFragment
import app.imageloading.FileUtils
import app.motion.deferred
import java.io.File

open class UploadDialogFragment : BaseFragment() {

    val progressDialog by deferred {
        SettingsDialogFragment().apply {
            setTitleRes(2131887159, false)
            setMessageRes(2131887158)
            setIcon(2131231775, false)
        }
    }

    val confirmDialog by deferred {
        SettingsDialogFragment().apply {
            setTitleRes(2131887161, false)
            setMessageRes(2131887160)
            setIcon(2131231775, false)
        }
    }

    val retryDialog by deferred {
        SettingsDialogFragment().apply {
            setTitleRes(2131887163, false)
            setMessageRes(2131887162)
            setIcon(2131231775, false)
        }
    }

    fun zipAndUpload(
        vocalTracks: ArrayList<File>,
        context: Context,
        metadata: HashMap<String, String>,
        onFinishAction: () -> Unit = {}
    ) {
        FileUtils.zipFiles(vocalTracks.toTypedArray(), FileUtils.getInternalFile(context,"artifacts.zip"))
        UploadUtils.successAction = {
            onFinishAction()
        }
        UploadUtils.failureAction = {
            onFinishAction()
        }
        UploadUtils.progressAction = {
        }
        UploadUtils.uploadArtifacts(context, null, metadata)
        // The recording preferences are cleared as soon as the upload has started, not when it
        // finishes, because putStream runs the upload asynchronously.
        resetRecordingState()
    }

    open fun resetRecordingState() {
        UploadUtils.clearRecordingPrefs()
    }

    fun showUploadDialog(fragment: SettingsDialogFragment,
                         stringRes: Int,
                         onPositiveButtonClicked: () -> Unit,
                         doNothing: () -> Unit
    ) {
        if (fragment.isShowing) fragment.dismiss()
        // Without a connection the dialog is never shown and neither callback runs.
        if (isConnected()) {
            // The positive button runs the action, dismisses the dialog and then runs doNothing
            // last.
            fragment.setButton(stringRes) { _ ->
                onPositiveButtonClicked.invoke()
                dismiss()
                doNothing.invoke()
            }
            fragment.show(childFragmentManager, "uploadRecording")
        }
    }

    private fun isConnected(): Boolean =
        connectivityMonitor.connectivityManager?.activeNetworkInfo?.isConnected == true
}
