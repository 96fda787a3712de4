/*
 * Builds an explicit-package intent for the calibration action and hands it to the lesson fragment
 * to launch.
 */
package app.lesson2

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

/** Opens the visual calibration screen. */
internal class CalibrationIntentAction(
    private val fragment: LessonFragment,
    private val calibrate: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The first two flags are always false; only the third comes from the constructor.
        val calibrationData = CalibrationData(false, false, calibrate)
        val intent = Intent("action.visualcalibration.open")
        // Restricts resolution to this app's own package.
        intent.setPackage(MyApp.appAccessor.getPackageName())
        intent.putExtra("calibrationdata", calibrationData)
        fragment.launchIntent(intent)
    }
}
