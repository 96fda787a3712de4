/*
 * Prepares a recording when invoked. It creates a WAV and an AAC record file, opens each one
 * read-write, detaches the raw file descriptor number, and stores that number and the absolute
 * path in audioPreferences.prefs. The WAV file is kept on gameViewModel.recordFile, while the AAC
 * file stays local. Any exception clears the recording preferences and resets the view model's
 * recording state. Either way, it finishes by writing whether the route currently in use is active
 * into audioResults.
 */
package app.lesson2

import android.net.Uri
import app.audio.ui.UploadUtils
import logging.Logger
import app.media.RouteMonitor
import com.lorsaria.amped.core.MyApp
import java.io.File
import viewmodels.AudioViewModel

/**
 * Runs as a no-argument function; owner supplies the view model whose state it reads and writes.
 */
internal class RecordStartAction(val owner: LessonFragment) : Function0<Unit> {
    override fun invoke() {
        // Start recording
        val application = MyApp.getInstance().getApplicationContext()
        try {
            owner.gameViewModel.recordFile = AudioViewModel.createRecordFile(application, "wav")
            val fileAAC: File = AudioViewModel.createRecordFile(application, "aac")
            val recordFile = owner.gameViewModel.recordFile
            val audioPreferences = owner.gameViewModel.audioPreferences
            if (recordFile != null) {
                // Opening through the content resolver with a file Uri yields a
                // ParcelFileDescriptor whose integer descriptor can then be stored in preferences.
                val fd = application.contentResolver.openFileDescriptor(
                    Uri.fromFile(recordFile), "rw"
                )
                if (fd != null) {
                    // After detachFd the ParcelFileDescriptor no longer owns or closes the
                    // descriptor, so it stays open for whatever reads FILE_FD.
                    val fdint = fd.detachFd()
                    var prefs = audioPreferences.prefs
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putInt("FILE_FD", fdint)
                        editor.commit()
                    }
                    val path = recordFile.getAbsolutePath()
                    prefs = audioPreferences.prefs
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putString("RECORD_FILE_PATH", path)
                        editor.commit()
                    }
                    // This is reached only when the WAV descriptor opened, so
                    // RECORDING_OUTPUT_ONLY is never set by the AAC branch.
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putBoolean("RECORDING_OUTPUT_ONLY", true)
                        editor.commit()
                    }
                    val fileList = application.fileList()
                    Logger
                        .info("RECORD: File FD is " + fdint + "  " + fileList.size + " " + recordFile.absolutePath)

                } else {
                    Logger.warn("RECORD: File descriptor is null")
                }
            }
            // The AAC file is opened even if recordFile was null or its descriptor failed, because
            // the two stages do not depend on each other.
            val fdAAC = application.contentResolver.openFileDescriptor(
                Uri.fromFile(fileAAC), "rw"
            )
            if (fdAAC != null) {
                var fdint = fdAAC.detachFd()
                var prefs = audioPreferences.prefs
                if (prefs != null) {
                    val editor = prefs.edit()
                    editor.putInt("AAC_FILE_FD", fdint)
                    editor.commit()
                }
                val fileList = application.fileList()
                Logger
                    .info("RECORD: File FD is " + fdint + "  " + fileList.size + " " + fileAAC.absolutePath)
                var path = fileAAC.getAbsolutePath()
                prefs = audioPreferences.prefs
                if (prefs != null) {
                    val editor = prefs.edit()
                    editor.putString("AAC_FILE_PATH", path)
                    editor.commit()
                }
            } else {
                Logger.warn("RECORD: File descriptor is null")
            }

        } catch (exc: Exception) {
            // clean up
            UploadUtils.clearRecordingPrefs()
            // This follows clearRecordingPrefs, so both the stored keys and the view-model state
            // are reset.
            owner.gameViewModel.resetRecording()
            Logger.logError(exc, "RECORD: Error " + exc.printStackTrace())
        }
        // This is outside the try, so if RouteMonitor has no instance the IllegalStateException
        // from checkNotNull is not caught here.
        val routeMonitor = checkNotNull(RouteMonitor.instance)
        owner.gameViewModel.audioResults.value = routeMonitor.currentlyInUseRoute.isActive()
    }
}
