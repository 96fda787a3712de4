/*
 * Routes a click to an action chosen by ok, casting okay to the fragment or class that action
 * needs: an audio-settings dialog, opening a profile page, switching a picker's mode, finishing a
 * calibration screen, or cancelling a LevelData2. A mismatched ok and okay throws
 * ClassCastException.
 */
package app.settings

import android.view.View
import app.calibration2.CalibrationFragment
import app.campaign.ui.SettingsDialogFragment
import app.util.LevelData2
import com.google.android.material.datepicker.r_2
import settings.support.SupportFragment

class ViewActionListener (val okay: View.OnCreateContextMenuListener, val ok: Int): View.OnClickListener {
    override fun onClick(view: View?) {
    when(ok){
        0 -> {
            val activity2 = okay as SettingsFragment2
            val confirmAlertDialog: SettingsDialogFragment = SettingsDialogFragment().apply {
                setImageRes(R.drawable.audio_svg)
                setTitleRes(R.string.settings_audio_settings, false)
                setMessageRes(2131886222)
                // The positive button runs ConfirmAction, which shows audio settings and then
                // dismisses; the negative CancelAction only dismisses.
                setPositiveButton(R.string.more_details, ConfirmAction(activity2))
                setNegativeButton(R.string.close, CancelAction)
            }
            confirmAlertDialog.a0(activity2.h(), "dialogtag")
        }
        1 -> {
            val supportFragment = okay as SupportFragment
            supportFragment.openUrl("https://www.instagram.com/vendor_profile/?hl=en")
        }
        2 -> {
            // Switches the picker between its two input modes
            val picker = okay as r_2
            picker.Y0.setEnabled(picker.b0().C())
            picker.W0.toggle()
            // Flips L0: 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
            picker.L0 = if (picker.L0 == 1) 0 else 1
            picker.f0(picker.W0)
            picker.e0()
        }
        3 -> {
            val calibrationFragment = okay as CalibrationFragment
            calibrationFragment.g()?.finish()
        }
       else -> {
           val levelData2 = okay as LevelData2
           levelData2.cancel()
       }
    }
    }
}
