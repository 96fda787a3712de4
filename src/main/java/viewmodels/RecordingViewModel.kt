/*
 * Tracks a recording's share and download process: progressState, shareFlow and downloadFlow feed
 * combinedState, which turns each change into loading, final-file and flag updates.
 * removeFinalFile then reads that flag to decide whether the final file is deleted.
 */
package viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import logging.Logger
import app.media2.MediaFileUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class RecordingViewModel : ViewModel() {

    var tempUri: Uri? = null
    var finalFileUri: Uri? = null
    var pendingUri: Uri? = null

    /** The recorded clip the sheet previews, under the name the recording handlers set it by. */
    var videoUri: Uri?
        get() = tempUri
        set(value) {
            tempUri = value
        }


    val progressState: MutableStateFlow<ShareState> = MutableStateFlow(ShareState.IDLE)
    val shareFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val downloadFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val finalFileLiveData: SingleEventLiveData<Uri?> = SingleEventLiveData()
    val fileDeletedLiveData = SingleEventLiveData<Boolean>().also {
        it.setValue(false)
    }
    val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)


    /**
     * combine yields a cold flow, so none of these side effects happen until something collects
     * combinedState, and they rerun after every input change.
     */
    val combinedState = combine(
        progressState,
        shareFlow,
        downloadFlow
    ) { progress, share, download ->
        Logger.instance.debug("combined, progress=$progress share=$share download=$download")
        when(progress) {
            ShareState.IDLE -> {
                loadingFlow.value = false
                finalFileLiveData.value = null
                fileDeletedLiveData.setValue(false)
            }

            ShareState.MUXING -> {
                // Loading is shown only while muxing for a requested share or download; with
                // neither set, loadingFlow keeps its current value.
                if (share || download) {
                    Logger.instance.debug("progress is $progress")
                    loadingFlow.value = true
                }
            }

            ShareState.FINISHED -> {
                loadingFlow.value = false
                if (share) {
                    finalFileUri?.let {
                        finalFileLiveData.value = it
                    }
                }
                // A finished download sets the flag that makes removeFinalFile keep the file.
                if (download) {
                    fileDeletedLiveData.setValue(true)
                }
            }
        }
    }

    fun removeFinalFile(context: Context) {
        Logger.instance.debug("maybeRemoveFinalFile")
        // Deletion happens only while the flag is false, for example after a finished share-only
        // run or after an IDLE reset.
        if (fileDeletedLiveData.value == false) {
            finalFileUri?.let {
                MediaFileUtils.deleteUri(context, it)
            }
        }
    }

}
