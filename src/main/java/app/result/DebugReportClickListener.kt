/*
 * Type 0 pages the result pager to page 4, and any other type handles a click on the calibration
 * result. When the audio preferences have SHOULD_RECORD set, it renames the calibration recording
 * to a descriptive name and adds its share URI to the attachment list. It then passes engine debug
 * info, engine profile and device metadata as JSON to a TextFileSaver built over that list, and
 * sends a report. Without the flag it only closes the screen.
 */
package app.result

import android.net.Uri
import android.view.View
import app.playground.DeviceConfig
import app.audio.ui.UploadUtils
import app.calibration.ActionLambda
import app.calibration2.CalibrationResultFragment
import app.imageloading.FileUtils
import app.lesson2.TextFileSaver
import app.media.RouteMonitor
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.core.MyApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugReportClickListener(val target: Any, val type: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type != 0) {
            val fragment = target as CalibrationResultFragment
            // The preferences file is named from the package name plus "_audio_preferences" and
            // opened with mode 0, the private mode.
            val sharedPreferences = MyApp.getInstance().applicationContext
                .getSharedPreferences(MyApp.getInstance().applicationContext.packageName + "_audio_preferences", 0)
            if (sharedPreferences != null && sharedPreferences.getBoolean("SHOULD_RECORD", false)) {
                val context = fragment.requireContext()
                val attachments = ArrayList<File>()
                val value = fragment.calibrationResult
                // Without a calibration result, no recording is renamed or attached, but the JSON
                // files and the report are still produced.
                if (value != null) {
                    val viewModel = fragment.viewModel
                    val status = if (value.isSuccess) "SUCCESS" else "FAILURE"
                    // checkNotNull throws IllegalStateException if no RouteMonitor instance exists
                    // when the click arrives.
                    val routeMonitor = checkNotNull(RouteMonitor.instance)
                    val route = if (routeMonitor.selectedRoute.isBluetooth()) "bt" else "wired"
                    val latency = value.latency.toInt()
                    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                    // Example: prefix p, a Bluetooth route and a successful result with latency
                    // 123.9 give p_bt_SUCCESS_123_T.wav, where T is the yyyyMMdd_HHmmss time;
                    // toInt() drops the fraction.
                    val fileName = "${viewModel.deviceName}_${route}_${status}_${latency}_$timestamp.wav"
                    val recording = viewModel.outputFile
                    if (recording != null) {
                        recording.renameTo(File(recording.parent, fileName))
                    }
                    attachments.add(FileUtils.getInternalFile(context, fileName))
                }
                val saver = TextFileSaver(1, context, attachments)
                val debugInfo = fragment.viewModel.audioEngine.query(AudioCommand.DebugInfo)
                // A null query result skips that file, so the report can lack the debug info or
                // the profile.
                if (debugInfo != null) {
                    val json = debugInfo.toString(4)
                    saver.invoke(json, "audioengine_debug_info.json")
                }
                val profile = fragment.viewModel.audioEngine.query(AudioCommand.Profile)
                if (profile != null) {
                    val json = profile.toString(4)
                    saver.invoke(json, "audioengine_profile.json")
                }
                val deviceInfo = fragment.latencyMode
                val metadata = UploadUtils.buildSessionMetadata(context, deviceInfo)
                saver.invoke(fragment.gson.toJsonTree(metadata).toString(), "device_metadata.json")
                // The report gets the same attachment list the saver was given, and ActionLambda
                // with type 6 on this fragment is handed over as the callback.
                fragment.zipAndUpload(
                    attachments,
                    context,
                    UploadUtils.buildSessionMetadata(context, deviceInfo),
                    ActionLambda(fragment, 6)
                )
            } else {
                fragment.closeScreen()
            }
        } else {
            val binding = target as ActivityBinding
            binding.viewPager.setCurrentItem(4, true)
        }
    }
}
