/*
 * Routes a click to one of three host fragments, chosen by the integer code passed in with the
 * host. The code decides which type the host is cast to, so pairing a code with a fragment of
 * another type throws ClassCastException when the click happens.
 */
package settings.support

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.telemetry.AnalyticsTracker
import app.lesson2.PreScreenFragment
import app.campaign.ui.CampaignFragment

class SupportClickListener(private val ph: Int, private val size: Fragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (ph) {
            0 -> (size as SupportFragment).sendSupportEmail()

            1 -> {
                (size as PreScreenFragment).run {
                    showImageHint("occl2_2_1_em_g")

                }
            }

            else -> {
                (size as CampaignFragment).run {
                    val vm = viewModel
                    vm.isCompleted.setValue(false)
                    dismiss()
                    if (vm.isDebug) vm.isStarted.postValue(true)
                    AnalyticsTracker.trackEvent("CompetitionPopUp",
                        Bundle().apply {
                            putString("Record", "Record")
                        })
                }
            }
        }
    }
}
