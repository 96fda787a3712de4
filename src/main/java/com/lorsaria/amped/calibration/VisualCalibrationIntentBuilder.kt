/*
 * Builds the intent that opens visual calibration inside the app's own package, and flags the
 * Bluetooth popup for its first showing.
 */
package com.lorsaria.amped.calibration

import android.content.Intent
import androidx.core.content.edit
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

class VisualCalibrationIntentBuilder(private val activity: CalibrationComposeActivity) :
    (Boolean) -> Intent {
    override fun invoke(isBluetooth: Boolean): Intent {
        // The Bluetooth popup is shown only the first time a Bluetooth calibration is opened
        var showBluetoothPopup = false
        // For example, the first Bluetooth call reads false, stores true and shows the popup;
        // later calls read true and show none. Non-Bluetooth calls never touch prefs.
        if (isBluetooth) {
            val prefs = activity.appContext.appPrefs
            val isBluetoothVisualPopupSeen =
                prefs.getBoolean("calibration_bt_popup_seen", false)
            if (!isBluetoothVisualPopupSeen) {
                prefs.edit {
                    putBoolean("calibration_bt_popup_seen", true)
                }
            }
            showBluetoothPopup = !isBluetoothVisualPopupSeen
        }
        val calibrationData = CalibrationData(
            showBluetoothPopup,
            true,
            isBluetooth
        )
        // setPackage limits the implicit action to components of this app.
        val intent = Intent("action.visualcalibration.open").apply {
            setPackage(MyApp.instance.packageName)
            putExtra("calibrationdata", calibrationData)
        }
        return intent
    }
}
