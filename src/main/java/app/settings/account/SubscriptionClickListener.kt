/*
 * Dispatches clicks by clickType across five hosts. Branch 0 handles the account screen's action
 * button, and 1 opens the chords troubleshooting hints. Branch 2 plays the shared video full
 * screen, and 3 shows an image hint. Any other value dismisses a SettingsDialogFragment. Each
 * branch casts fragment to its own type, so clickType and fragment must be paired to match.
 */
package app.settings.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.campaign.ui.SettingsDialogFragment
import app.lesson2.PreScreenFragment
import app.lesson2.ShareVideoSheet
import logging.Logger
import app.troubleshoot.HintDialogType
import app.troubleshoot.ShareFragment
import app.troubleshoot.TroubleshootDialogFragment
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gameview.ui.FullscreenVideoActivity

class SubscriptionClickListener(
    val clickType: Int,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val accountFragment = fragment as AccountSettingsFragment
                val logger = Logger
                logger.debug("mangePaddleSubscriptionButton clicked")
                val vm = accountFragment.viewModel
                // The profile-image LiveData gates this branch: logoutSuccess is set to true only
                // when that LiveData holds a string. PaddlePageObserver reacts to that true by
                // showing the compose page built from the same string.
                val value = vm.userProfileImage.value as String?
                if (value != null) {
                    vm.logoutSuccess.value = true
                }
            }
            1 -> {
                val shareFragment = fragment as ShareFragment
                // This matches the notes hint in TroubleshootClickListener except for the CHORDS
                // type. Both dialogs share the same tag.
                val dialogType = HintDialogType.CHORDS
                val troubleshootDialogFragment = TroubleshootDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("dialog_type", dialogType)
                troubleshootDialogFragment.setArguments(bundle)
                troubleshootDialogFragment.show(shareFragment.getChildFragmentManager(), "TroubleShootHintsDialog")
            }
            2 -> {
                val shareVideoSheet = fragment as ShareVideoSheet
                val videoUri = shareVideoSheet.viewModel.tempUri
                // Without a video URI in the sheet's view model, the click opens nothing.
                if (videoUri != null) {
                    val intent = Intent(shareVideoSheet.getContext(), FullscreenVideoActivity::class.java)
                    // The explicit activity class already fixes the target, and setPackage also
                    // limits the intent to this app. The URI is passed under FullScreenVideo.
                    intent.setPackage(MyApp.getInstance().getPackageName())
                    intent.putExtra("FullScreenVideo", videoUri)
                    shareVideoSheet.startActivity(intent, null)
                }
            }
            3 -> {
                val preScreenFragment = fragment as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_dm")
            }
            else -> {
                val dialogFragment = fragment as SettingsDialogFragment
                dialogFragment.dismiss()
            }
        }
    }
}
