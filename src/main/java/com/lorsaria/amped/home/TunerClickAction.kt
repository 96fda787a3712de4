/*
 * Tuner click handler: it logs and tracks the click through AnalyticsTracker, then sets the shared
 * Boolean state to true.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import app.telemetry.AnalyticsTracker

class TunerClickAction(private val flag: MutableState<Boolean>) :  () -> Unit {
  override fun invoke() {
    AnalyticsTracker.log("From Home onClick Tuner")
    AnalyticsTracker.trackEvent("HomeOnClickTuner")
    flag.value = true
  }
}
