/*
 * Dispatches clicks by clickType. Branch 0 pushes BlockedUsersFragment into the account screen's
 * child container, and 1 shows a fixed image hint on PreScreenFragment. Branch 2 dismisses
 * VideoHintFragment. Any other value forwards the click to a SettingsDialogFragment's neutral
 * callback. fragment must be the type that its branch casts to, or the click throws.
 */
package app.settings.account

import androidx.fragment.app.Fragment
import android.view.View
import app.campaign.ui.SettingsDialogFragment
import app.conduct.BlockedUsersFragment
import app.lesson2.PreScreenFragment
import app.lesson2.VideoHintFragment
import com.lorsaria.amped.R

class ActionClickListener(
    val clickType: Int,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val accountFragment = fragment as AccountSettingsFragment
                val childFragmentManager = accountFragment.getChildFragmentManager()
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                beginTransaction.replace(2131362042, BlockedUsersFragment(), null)
                // Adding the transaction to the back stack lets Back pop the blocked-users screen.
                // That returns the user to account settings and plays the pop animations.
                beginTransaction.addToBackStack(null)
                beginTransaction.commit()
            }
            1 -> {
                val preScreenFragment = fragment as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_am")
            }
            2 -> {
                val videoHintFragment = fragment as VideoHintFragment
                videoHintFragment.dismiss()
            }
            else -> {
                val settingsDialogFragment = fragment as SettingsDialogFragment
                val neutralCallback = settingsDialogFragment.neutralCallback
                if (neutralCallback != null) {
                    // The callback receives the dialog and its positive button, not the clicked
                    // view. binding is asserted non-null, so this branch must run while the
                    // dialog's view exists.
                    val binding = settingsDialogFragment.binding!!
                    val btnPositive = binding.titleText
                    neutralCallback.invoke(settingsDialogFragment, btnPositive)
                }
            }
        }
    }
}
