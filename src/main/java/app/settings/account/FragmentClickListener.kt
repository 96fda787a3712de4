/*
 * Routes a view click to one of five actions, chosen by clickType, so one listener class can serve
 * several screens. Each branch casts fragment to the type that branch expects, so the constructor
 * pair must match. clickType 0 needs AccountSettingsFragment, 1 needs TroubleshootDialogFragment,
 * 2 needs MixerFragment and 3 needs VideoFragment. Any other value needs LearnFragment. A
 * mismatched pair throws ClassCastException only when the view is clicked, not when the listener
 * is built.
 */
package app.settings.account

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.home.lessons.LearnFragment
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.lesson2.MixerFragment
import logging.Logger
import app.telemetry.AnalyticsTracker
import app.troubleshoot.TroubleshootDialogFragment
import com.lorsaria.amped.videofragment.VideoFragment
import com.lorsaria.amped.videofragment.VideoCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

class FragmentClickListener(
    val clickType: Int,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val accountFragment = fragment as AccountSettingsFragment
                // A ViewOffer event, tagged with the screen name, is logged before the
                // subscription dialog opens on the account screen's child fragment manager.
                val map = hashMapOf<String?, String?>()
                map["Screen"] = "HomeOnClickSettings"
                AnalyticsTracker.trackEvent("ViewOffer", params = map)
                val fragmentManager = accountFragment.getChildFragmentManager()
                FragmentNavigator.createFragmentIfMissing(fragmentManager, DialogType.SUBSCRIPTION, SubscribeButtonTracker)
            }
            1 -> {
                val troubleshootDialogFragment = fragment as TroubleshootDialogFragment
                // The dialog fragment's dialog may be null, for example before it is shown, so
                // dismiss is called only when one exists.
                val dialog = troubleshootDialogFragment.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            2 -> {
                val mixerFragment = fragment as MixerFragment
                Logger.info("onClick audio calibration")
                FirebaseCrashlytics.getInstance().log("onClick audio calibration")
                // Opens audio calibration through an implicit action. setPackage limits the intent
                // to this app's package, and the calibration data travels as a parcelled extra.
                val calibrationData = CalibrationData(true)
                val intent = Intent("action.audiocalibration.open")
                intent.setPackage(MyApp.getInstance().getPackageName())
                intent.putExtra("calibrationdata", calibrationData)
                mixerFragment.startActivity(intent, null)
            }
            3 -> {
                val videoFragment = fragment as VideoFragment
                val hostCallback = videoFragment.activity as? VideoCallbacks
                if (hostCallback != null) {
                    hostCallback.onVideoEnded()
                }
            }
            else -> {
                val learnFragment = fragment as LearnFragment
                // getActivity returns null once the fragment is detached, and in that case the
                // click does nothing.
                val activity = learnFragment.getActivity()
                if (activity != null) {
                    activity.finish()
                }
            }
        }
    }
}
