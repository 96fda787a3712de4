/*
 * Receives each list of payment items emitted by the flow and launches OpenPayStoreCoroutine in
 * the song view model's scope, passing that list and the link's string split on slashes. Every
 * emission launches a new coroutine.
 */
package com.lorsaria.amped.home

import androidx.lifecycle.viewModelScope
import app.billing.SubscriptionDataModel
import imageloading.ContentItem.Type as ImageLoadState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import paywall.OpenPayStoreCoroutine

class PayStoreLinkCollector<T>(
    private val activity: HomeActivity,
    private val link: Pair<ImageLoadState, String>
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        val songViewModel = activity.songViewModel
        val second = link.second
        val homeDismissAction = HomeDismissAction(activity)
        // For example, "abc/def" gives substring abc and substring2 def, and "abc" gives
        // substring2 null.
        val split = second.split("/")
        val substring = split.getOrNull(0)
        val substring2 = split.getOrNull(1)
        val logger = Logger.logger
        logger.log("openPayStore from link: $substring $substring2")
        if (substring != null) {
            val songViewModel2 = songViewModel
            songViewModel2.viewModelScope.launch { OpenPayStoreCoroutine(songViewModel, activity, value as List<SubscriptionDataModel>, substring, substring2, homeDismissAction) }
        }
    }
}
