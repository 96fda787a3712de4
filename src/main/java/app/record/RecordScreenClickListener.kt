/*
 * Dispatches clicks from several screens through one listener class, where the id given at
 * construction fixes both how owner is cast and which action runs. The actions range from
 * requesting microphone permission before audio calibration, to handling a back press on the share
 * sheet, to showing a hint or leaving a lesson. A mismatched id and owner fails with a
 * ClassCastException only at click time.
 */
package app.record

import android.view.View
import androidx.fragment.app.Fragment
import app.audio.ui.BaseActivity
import app.calibration.CalibrationLauncher
import app.lesson2.PreScreenFragment
import app.lesson2.ShareVideoSheet
import app.lesson2.ViewTabFragment
import logging.Logger
import com.lorsaria.amped.navigation.data.CalibrationData
import viewmodels.LoadingViewModel
import widgets.PermissionResultCallback

// actionId selects which kind of fragment owner is and what the click does
class RecordScreenClickListener(val actionId: Int, val owner: Fragment): View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionId) {
            0 -> {
                val fragment = owner as RecordFragment
                val calibrationData = CalibrationData(6, true, false)
                val baseActivity = fragment.requireActivity() as BaseActivity
                val permissionResultCallback = PermissionResultCallback(fragment, 2)
                val audioComposeCalibration =
                    CalibrationLauncher(fragment, CalibrationIntentFactory.instance, calibrationData, 1)
                // The calibration launcher goes with the permission request, paired with the
                // callback, and it is built on the shared CalibrationIntentFactory instance.
                baseActivity.requestPermission(
                    "android.permission.RECORD_AUDIO", permissionResultCallback,
                    audioComposeCalibration
                )
            }
            1 -> {
                val shareVideoSheet = owner as ShareVideoSheet
                Logger.log("back clicked")
                ShareVideoSheet.trackEvent("Back")
                shareVideoSheet.startClicked.value = false
                shareVideoSheet.dismiss()
            }
            2 -> {
                val preScreenFragment = owner as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_em")
            }
            else -> {
                // Any id other than 0, 1 or 2 lands here, so the owner must then be a
                // ViewTabFragment.
                val lessonFragment = owner as ViewTabFragment
                (lessonFragment.gameViewModel.value as LoadingViewModel).isLoading.value = false
                lessonFragment.requireActivity().onBackPressed()
            }
        }
    }
}
