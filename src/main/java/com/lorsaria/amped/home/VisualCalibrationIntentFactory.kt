/*
 * Builds, without launching, an Intent for "action.visualcalibration.open" scoped to this app's
 * package, with CalibrationData under "calibrationdata".
 */
package com.lorsaria.amped.home

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

object VisualCalibrationIntentFactory : (Boolean) -> Intent{
  override operator fun invoke(newUser: Boolean): Intent {
    // newUser fills the first and third fields; the second is always true.
    val data = CalibrationData(newUser, true, newUser)
    return Intent("action.visualcalibration.open").apply {
      setPackage(MyApp.instance.packageName)
      putExtra("calibrationdata", data)
    }
  }
}
