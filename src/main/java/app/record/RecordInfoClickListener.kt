/*
 * Handles the other button's clicks for the same screens, with the id again choosing the owner
 * cast. On the record screen it either turns recording off, storing the choice and relabelling the
 * button, or shows an info dialog. Elsewhere it opens the campaign terms in a Custom Tab, shows a
 * hint, adds the notation guide, or finishes calibration with a result. Ids 0 to 3 are matched,
 * and any other id expects a VisualCalibrationFragment.
 */
package app.record

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.campaign.ui.SettingsDialogFragment
import app.color.ColorResolver
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.lesson2.PreScreenFragment
import app.lesson2.ShareVideoSheet
import app.lesson2.ViewTabFragment
import ui.visualcalibration.VisualCalibrationFragment
import widgets.DialogActionListener

// actionId selects which kind of fragment owner is and what the click does
class RecordInfoClickListener(val actionId: Int, val owner: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionId) {
            0 -> {
                val fragment = owner as RecordFragment
                // When recording is on, this click switches it off; when it is off, the click
                // shows the record info dialog and leaves the flag unchanged here.
                if (fragment.shouldRecord) {
                    val prefs = fragment.preferences.prefs
                    if (prefs != null) {
                        val edit = prefs.edit()
                        edit.putBoolean("SHOULD_RECORD", false)
                        // commit writes synchronously, so the stored false is in place before
                        // onResume next reads SHOULD_RECORD; if prefs is null the write is skipped
                        // and only the in-memory flag changes.
                        edit.commit()
                    }
                    fragment.shouldRecord = false
                    fragment.updateRecordButtonText()
                } else {
                    val settingsDialogFragment = SettingsDialogFragment()
                    settingsDialogFragment.dismissable = true
                    if (!settingsDialogFragment.isRemoving && settingsDialogFragment.isAdded) {
                        settingsDialogFragment.viewModel.dismissable.value = true
                    }
                    settingsDialogFragment.setIcon(2131887140, false)
                    settingsDialogFragment.setImageRes(2131887141)
                    settingsDialogFragment.setTitleRes(2131231268)
                    settingsDialogFragment.setPositiveButton(
                        2131886589,
                        DialogActionListener(fragment, 1)
                    )
                    val h = fragment.childFragmentManager
                    // Shown on the fragment's child manager under the RECORD_INFO_DIALOG tag, so
                    // the dialog belongs to this fragment rather than the activity.
                    settingsDialogFragment.show(h, "RECORD_INFO_DIALOG")
                }
            }
            1 -> {
                val shareVideoSheet = owner as ShareVideoSheet
                val videoRecorder = shareVideoSheet.videoRecorder
                // The camera is stopped before the browser takes over.
                videoRecorder.cameraProvider.stop()
                val intent = Intent("android.intent.action.VIEW")
                // These extras follow the Custom Tabs intent protocol, so a supporting browser
                // opens the page as a Custom Tab; a null session binder links no session.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val extras = Bundle()
                    extras.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(extras)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                intent.putExtras(Bundle())
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                val context = shareVideoSheet.requireContext()
                val campaign = shareVideoSheet.campaign
                // With no campaign, no data or no terms link, a fixed fallback address is used.
                val url = campaign?.data?.termsUrl ?: "https://www.app.example/terms"
                intent.setData(Uri.parse(url))
                ColorResolver.startActivity(context, intent, null)
            }
            2 -> {
                val preScreenFragment = owner as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_g")
            }
            3 -> {
                val lessonFragment = owner as ViewTabFragment
                val supportFragmentManager =
                    lessonFragment.requireActivity().supportFragmentManager
                // Uses the activity's fragment manager rather than the fragment's, so the guide is
                // placed at activity level.
                FragmentNavigator.addFragmentIfAbsent(
                    supportFragmentManager,
                    DialogType.NOTATION_GUIDE,
                    null,
                    ViewTabFragment.DefaultInstanceFactory,
                    12
                )
            }
            else -> {
                val visualCalibrationFragment = owner as VisualCalibrationFragment
                // -1 is Activity.RESULT_OK, set before finishing so the calling activity receives
                // it.
                visualCalibrationFragment.requireActivity().setResult(-1)
                visualCalibrationFragment.activity?.finish()
            }
        }
    }
}
