/*
 * Collects the song view model's paymentItems flow and hands each emission to
 * PayStoreLinkCollector. Upstream errors are logged by PaymentItemsErrorHandler and end collection
 * without throwing.
 */
package com.lorsaria.amped.home

import imageloading.ContentItem.Type as ImageLoadState
import kotlinx.coroutines.flow.catch

class NavigateFromLinkCollector(
        private val activity: HomeActivity,
        private val link: Pair<ImageLoadState, String>
    ) {

        /**
         * Suspends until paymentItems completes or fails, since collect returns only then.
         */
        suspend fun execute() {
            val paymentItems = activity.songViewModel.paymentItems
            val errorHandler = PaymentItemsErrorHandler()
            val combinedFlow = paymentItems.catch(errorHandler)
            combinedFlow.collect(PayStoreLinkCollector(activity, link))
        }
    }
