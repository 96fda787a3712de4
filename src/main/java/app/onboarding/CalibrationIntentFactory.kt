/*
 * Builds the Intent that opens visual calibration. The auto-play flag is packed into
 * CalibrationData and attached as an extra.
 */
package app.onboarding

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

object CalibrationIntentFactory : (Boolean) -> Intent {
        override fun invoke(isAutoPlayOn: Boolean): Intent {
            // isAutoPlayOn fills both the first and the third argument, and the middle argument is
            // always true.
            val calibrationData = CalibrationData(
                isAutoPlayOn, true, isAutoPlayOn
            )
            return Intent("action.visualcalibration.open").apply {
                // Setting the package limits resolution of the action to components inside this
                // app's own package.
                `package` = MyApp.getAppAccessor().getPackageName()
                putExtra("calibrationdata", calibrationData)
            }
        }
    }
