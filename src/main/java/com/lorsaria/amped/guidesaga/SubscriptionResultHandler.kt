/*
 * Logs a subscription callback's outcome and, only on success, has the activity's view model call
 * updateLessonPremium.
 */
package com.lorsaria.amped.guidesaga

import logging.Logger

class SubscriptionResultHandler(
    private val activity: GuideSagaActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Logger.instance.log("subscription callback success=$success")
        if (success) {
            activity.viewModel.updateLessonPremium()
        }
    }
}
