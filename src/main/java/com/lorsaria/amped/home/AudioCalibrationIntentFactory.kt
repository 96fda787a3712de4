/*
 * Builds, without launching, an Intent for "action.audiocalibration.open" in this app's package.
 * It carries a fixed CalibrationData(true) (showDialog; the others default) under "calibrationdata", so every call gives
 * an equal payload.
 */
package com.lorsaria.amped.home

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

object AudioCalibrationIntentFactory :  () -> Intent {
  override operator fun invoke(): Intent {
    val data = CalibrationData(true)
    val intent = Intent("action.audiocalibration.open").apply {
      setPackage(MyApp.instance.packageName)
      putExtra("calibrationdata", data)
    }
    return intent
  }
}
