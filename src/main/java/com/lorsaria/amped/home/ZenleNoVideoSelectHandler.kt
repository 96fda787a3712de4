/*
 * Episode selection callback that hands the chosen video data and the held view model to
 * navigateToEpisodeDetail.
 */
package com.lorsaria.amped.home

import com.lorsaria.amped.navigation.data.ZenleNoVideosListData

class ZenleNoVideoSelectHandler(
    private val viewModel: androidx.navigation.NavHostController
) : (ZenleNoVideosListData) -> Unit {
    override fun invoke(detail: ZenleNoVideosListData) {
        navigateToEpisodeDetail(viewModel, detail)
    }
}
