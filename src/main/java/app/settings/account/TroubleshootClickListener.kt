/*
 * Dispatches clicks by clickType. Branch 0 starts a sound test from account settings, and 1 opens
 * the notes troubleshooting hints from ShareFragment. Branch 2 rebinds the campaign card on
 * ShareVideoSheet. Any other value shows an image hint on PreScreenFragment. Each branch casts
 * fragment to its own type, so the constructor pair must match.
 */
package app.settings.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.audio.ui.BaseActivity
import app.lesson2.PreScreenFragment
import app.lesson2.ShareVideoSheet
import logging.Logger
import app.troubleshoot.HintDialogType
import app.troubleshoot.ShareFragment
import app.troubleshoot.TroubleshootDialogFragment

class TroubleshootClickListener(
    val clickType: Int,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val accountFragment = fragment as AccountSettingsFragment
                val logger = Logger
                logger.debug("is_debug = " + accountFragment.viewModel.isPremium)
                // Only premium users reach the permission request. For everyone else the click
                // only writes the debug log line.
                if (accountFragment.viewModel.isPremium) {
                    val activity = accountFragment.requireActivity() as BaseActivity
                    // RECORD_AUDIO is requested through the host activity, which must be a
                    // BaseActivity. Both helper objects get the account fragment so they can show
                    // the mic dialog or open the sound test.
                    activity.requestPermission("android.permission.RECORD_AUDIO", MicPermissionDialogLauncher(accountFragment), SoundTestOpener(accountFragment))
                }
            }
            1 -> {
                val shareFragment = fragment as ShareFragment
                val dialogType = HintDialogType.NOTES
                val troubleshootDialogFragment = TroubleshootDialogFragment()
                val bundle = Bundle()
                // The hint kind travels as a serializable argument under dialog_type. Fragment
                // arguments are restored when the fragment is recreated, so the dialog keeps its
                // type.
                bundle.putSerializable("dialog_type", dialogType)
                troubleshootDialogFragment.setArguments(bundle)
                troubleshootDialogFragment.show(shareFragment.getChildFragmentManager(), "TroubleShootHintsDialog")
            }
            2 -> {
                val shareVideoSheet = fragment as ShareVideoSheet
                shareVideoSheet.bindCampaignCard()
            }
            else -> {
                val preScreenFragment = fragment as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_d")
            }
        }
    }
}
