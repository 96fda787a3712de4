/*
 * Builds the intent that opens audio calibration with a closing label extra. It is limited to this
 * app's own package, so only this app's component for that action can receive it; one shared
 * instance is kept in the companion.
 */
package app.record

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

class CalibrationIntentFactory : Function1<CalibrationData, Intent> {

    override fun invoke(data: CalibrationData): Intent {
        val intent = Intent("action.audioComposeCalibration.open")
        intent.setPackage(MyApp.getInstance().packageName)
        intent.putExtra("EXTRA_END_TEXT", "Close")
        return intent
    }

    companion object {
        val instance = CalibrationIntentFactory()
    }
}
