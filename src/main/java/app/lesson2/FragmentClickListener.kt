/*
 * Click handler whose kind selects both the owner type and the action. Kind 0 shows an image hint
 * on a pre-screen fragment. Any other kind declines a campaign popup.
 */
package app.lesson2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.campaign.ui.CampaignFragment
import app.telemetry.AnalyticsTracker

class FragmentClickListener(
    private val kind: Int,
    private val owner: Fragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as PreScreenFragment).showImageHint("occl2_2_1_em_dm")
            else -> {
                // A mismatched owner and kind throws on this cast.
                val campaignFragment = owner as CampaignFragment
                // The completed flag is cleared before dismissal and loading is set after, so
                // observers see that order.
                campaignFragment.viewModel.isCompleted.setValue(false)
                campaignFragment.dismiss()
                campaignFragment.viewModel.isLoading.setValue(true)
                // Logs the popup decline under the MaybeLater key.
                AnalyticsTracker.trackEvent(
                    "CompetitionPopUp",
                    Bundle().apply { putString("MaybeLater", "MaybeLater") },
                )
            }
        }
    }
}
