/*
 * Scores click handler: it writes the click to the app logger at error level and to the
 * Crashlytics log. It then starts ProgressDialog as an activity through an explicit Intent.
 */
package com.lorsaria.amped.home

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.progressdialog.ProgressDialog
import logging.Logger

class ScoresClickAction(private val activity: HomeActivity) :  () -> Unit {
  override fun invoke() {
    Logger.appLogger.error("onClick scores from Lessons screen")
    FirebaseCrashlytics.getInstance().log("onClick scores from Lessons screen")
    activity.startActivity(Intent(activity, ProgressDialog::class.java))
  }
}
