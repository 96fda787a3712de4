/*
 * Builds the intent that opens audio calibration inside the app's own package, with fixed
 * calibration data.
 */
package com.lorsaria.amped.calibration

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

class AudioCalibrationIntentBuilder : () -> Intent {
    override fun invoke(): Intent {
        val calibrationData = CalibrationData(true)
        val intent = Intent("action.audiocalibration.open").apply {
            setPackage(MyApp.instance.packageName)
            putExtra("calibrationdata", calibrationData)
        }
        return intent
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state and builds the same content
         * on every call.
         */
        val instance = AudioCalibrationIntentBuilder()
    }
}
