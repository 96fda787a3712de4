/*
 * Creates a new CampaignFragment on each call.
 */
package app.lesson2

import app.campaign.ui.CampaignFragment

object NewRecordSupplier : () -> CampaignFragment {
    override fun invoke(): CampaignFragment {
        return CampaignFragment()
    }
}
