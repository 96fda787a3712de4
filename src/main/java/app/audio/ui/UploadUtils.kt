/*
 * Uploads the internal artifacts.zip to Firebase Storage with custom metadata, and builds that
 * metadata from device, user and audio-route state. Callers set the three callback fields before
 * calling uploadArtifacts, because the listeners attached in uploadStream invoke those callbacks
 * when the task ends and then delete the zip.
 */
package app.audio.ui

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import app.imageloading.AudioDeviceUtils
import logging.Logger
import app.media.RouteMonitor
import app.media.isWiredRoute
import app.playground.DeviceConfig
import app.tasks.MessageBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.firebase.storage.ktx.storageMetadata
import com.lorsaria.amped.core.MyApp
import java.io.File
import java.io.InputStream

object UploadUtils {

    /**
     * These callbacks are shared by the whole process and any caller may reassign them; the
     * listeners run whichever ones are set when an upload ends.
     */
    var successAction: () -> Unit = {}
    var failureAction: () -> Unit = {}
    /**
     * Takes a lambda, and is invoked only if the task is still in progress right after it starts.
     */
    var progressAction: (() -> Unit) -> Unit = {}

    fun uploadArtifacts(context: Context, gameId: String?, filesMetadata: HashMap<String, String>?) {
        try {
            val file = Uri.fromFile(File(context.filesDir, "artifacts.zip"))
            Logger.instance.info(
                    "FIREBASE UPLOAD: " + file.path)
            // A null resolver or a null stream skips the upload without any log entry, while
            // exceptions from opening the file or starting the upload are logged, not thrown.
            val stream = context.contentResolver?.openInputStream(file)
            stream?.let {
                uploadStream(
                    context,
                    it,
                    gameId,
                    filesMetadata
                )
            }
        } catch (errorEvent: Exception) {
            Logger.instance.error(
                    MessageBuilder.build("FIREBASE UPLOAD: error ", errorEvent.message))
        }
    }

    fun deleteArtifacts(context: Context) {
        context.deleteFile("artifacts.zip")
        Logger.instance.info( "file artifacts.zip in internal storage deleted " + context.fileList()?.size
        )
    }

    /**
     * Reads the audio route and the device lists at call time; when outputLatencyMs is left null,
     * the string template writes the text null.
     */
    fun buildSessionMetadata(context: Context, session: DeviceConfig, outputLatencyMs: Long? = null): HashMap<String, String> {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val inputDevices = AudioDeviceUtils.listDeviceNames(manager, 1)
        val outputDevices = AudioDeviceUtils.listDeviceNames(manager, 2)

        // checkNotNull throws IllegalStateException if RouteMonitor.instance is null, so the
        // monitor must exist before this map is built.
        val metadataPairs = listOf(
            "device" to MyApp.appName,
            "version" to MyApp.versionName,
            "email" to (MyApp.get().userRepository.getSession().user.email ?: "unknown"),
            "gamedata_id" to "none",
            "environment" to "release",
            "build" to "3c08214",
            "model" to Build.MODEL,
            "hardware" to Build.HARDWARE,
            "manufacturer" to Build.MANUFACTURER,
            "os" to Build.VERSION.RELEASE,
            "country" to MyApp.get().countryCode,
            "bluetooth headphone" to  checkNotNull(RouteMonitor.instance).selectedRoute.isBluetooth.toString(),
            "headphone plugged in" to  checkNotNull(RouteMonitor.instance).selectedRoute.let {
                 it.isBluetooth  || it.isWiredRoute()
            }.toString(),
            "session" to session.sessionId,
            "output latency [ms]" to "$outputLatencyMs",
            "input devices" to inputDevices.joinToString(", "),
            "output devices" to outputDevices.joinToString(", "),
        )

        val mPairs = metadataPairs.toTypedArray()
        return hashMapOf(*mPairs)

    }

    fun clearRecordingPrefs() {
        // Both edits go to the same preferences file and use commit, so the cleared flag and the
        // -1 descriptor are written synchronously before the method returns.
        MyApp.get().applicationContext.getSharedPreferences("${MyApp.get().applicationContext.packageName}_audio_preferences", Context.MODE_PRIVATE)?.let { prefs ->
            prefs.edit().apply {
                putBoolean("SHOULD_RECORD", false)
                commit()
            }
        }
        MyApp.get().applicationContext.getSharedPreferences("${MyApp.get().applicationContext.packageName}_audio_preferences", Context.MODE_PRIVATE)?.let { prefs ->
            prefs.edit().apply {
                putInt("FILE_FD", -1)
                commit()
            }
        }
    }

    /**
     * The object path is the game id, then the forum username (or the repository timestamp when
     * the username is null), followed by _artifacts.zip.
     */
    fun uploadStream(context: Context, stream: InputStream, gameId: String?, filesMetadata: HashMap<String, String>?) {
        val storageReference = Firebase.storage.reference
        val repository = MyApp.Instance.repository
        val forumUsername = repository.getSession().userForumProfile?.username
        val recordingReference = storageReference.child("${gameId
            ?: ""}/${forumUsername?: repository.getTimestamp()}_artifacts.zip")
        // Each entry of filesMetadata becomes custom metadata on the stored object; a null map
        // adds none.
        val uploadTask = recordingReference.putStream(stream, storageMetadata {
            //metadata config
            filesMetadata?.forEach { key, value -> setCustomMetadata(key, value) }
        })
        // On failure both listeners run, so the failure callback fires and deletion is attempted
        // twice; on success only the complete listener acts.
        uploadTask.addOnFailureListener (UploadFailureListener(context)).addOnCompleteListener(
            UploadCompleteListener(context)
        )

        //progress listeners
        if (uploadTask.isInProgress) progressAction {
        }
    }
}
