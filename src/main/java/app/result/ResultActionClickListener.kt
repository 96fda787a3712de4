/*
 * Routes a click to one of five actions chosen by type, casting target to the class that action
 * needs. The actions are: paging the result pager to its first page, sharing the song result's
 * share layout with a fixed message, showing the troubleshooting hints dialog, opening a support
 * page, or finishing calibration. A target of the wrong class for its type throws a
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package app.result

import android.os.Bundle
import android.view.View
import app.calibration2.AndroidCalibrationFragment
import app.troubleshoot.HintDialogType
import app.imageloading.SupportUtils
import app.result.click.SongResultFragment
import app.settings.SettingsFragment2
import app.telemetry.AnalyticsTracker
import app.troubleshoot.TroubleshootDialogFragment
import app.ui.binding.ActivityBinding
import settings.support.SupportFragment

class ResultActionClickListener(val target: Any, val type: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        val analytics = AnalyticsTracker
        when (type) {
            0 -> {
                val binding = target as ActivityBinding
                binding.viewPager.setCurrentItem(0, true)
            }
            1 -> {
                val fragment = target as SongResultFragment
                analytics.trackEvent("ShareResult")
                // viewBinding is forced non-null, so a share click must only arrive while the
                // fragment's view exists; otherwise it throws NullPointerException.
                val viewBinding = fragment.viewBinding!!
                val layout = viewBinding.ratingView.container
                SupportUtils.shareViewAsImage(
                    layout,
                    "Check out my high score! Learn guitar with the Example app. https://hello.example/guitar-app/"
                )
            }
            2 -> {
                val fragment = target as SettingsFragment2
                val dialogType = HintDialogType.GENERAL
                val dialog = TroubleshootDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("dialog_type", dialogType)
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "TroubleShootHintsDialog")
            }
            3 -> {
                val fragment = target as SupportFragment
                fragment.openUrl("https://web.facebook.com/exampleapp")
            }
            else -> {
                // Every type other than 0 to 3 lands here: it logs the final calibration event and
                // finishes the hosting activity if the fragment is still attached.
                val fragment = target as AndroidCalibrationFragment
                analytics.trackEvent("AndroidCalibrationFinal")
                fragment.activity?.finish()
            }
        }
    }
}
