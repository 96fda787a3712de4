/*
 * Routes a click to an action chosen by ok, casting okay to the fragment or class that action
 * needs: an audio-settings dialog, opening a profile page, finishing a calibration screen, or
 * cancelling a dialog. A mismatched ok and okay throws ClassCastException.
 */
package app.settings

import android.view.View
import app.calibration2.CalibrationFragment
import app.campaign.ui.SettingsDialogFragment
import android.app.Dialog
import com.lorsaria.amped.R
import settings.support.SupportFragment

class ViewActionListener (val okay: View.OnCreateContextMenuListener, val ok: Int): View.OnClickListener {
    override fun onClick(view: View?) {
    when(ok){
        0 -> {
            val activity2 = okay as SettingsFragment2
            val confirmAlertDialog: SettingsDialogFragment = SettingsDialogFragment().apply {
                setTitleRes(R.drawable.audio_svg)
                setIcon(R.string.settings_audio_settings, false)
                setMessageRes(2131886222)
                // The positive button runs ConfirmAction, which shows audio settings and then
                // dismisses; the negative CancelAction only dismisses.
                setPositiveButton(R.string.more_details, ConfirmAction(activity2))
                setNegativeButton(R.string.close, CancelAction)
            }
            confirmAlertDialog.show(activity2.childFragmentManager, "dialogtag")
        }
        1 -> {
            val supportFragment = okay as SupportFragment
            supportFragment.openUrl("https://www.instagram.com/vendor_profile/?hl=en")
        }
        // Kind 2 was the date picker's own input-mode toggle, which the Material library keeps.
        3 -> {
            val calibrationFragment = okay as CalibrationFragment
            calibrationFragment.activity?.finish()
        }
       else -> {
           val levelData2 = okay as Dialog
           levelData2.cancel()
       }
    }
    }
}
