/*
 * On each call, builds a new intent for the audio calibration action, limited to this app's
 * package. The intent carries a fresh CalibrationData made from fixed arguments as its
 * calibrationdata extra.
 */
package app.onboarding

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

class CalibrationIntentFactory2 : () -> Intent {
    override fun invoke(): Intent {
        val calibrationData = CalibrationData(
            6,
            true,
            false
        )

        return Intent("action.audiocalibration.open").apply {
            setPackage(MyApp.getInstance().packageName)
            putExtra("calibrationdata", calibrationData)
        }
    }
}
