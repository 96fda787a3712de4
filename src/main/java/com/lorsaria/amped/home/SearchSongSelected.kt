/*
 * Forwards a chosen VeldeVia to activity.openVeldeVia with the source label "SongsSearch" and
 * the stored back callback.
 */
package com.lorsaria.amped.home

import com.lorsaria.amped.models.VeldeVia

class SearchSongSelected (
    private val activity: HomeActivity,
    private val onBack: () -> Unit
    ) : Function1<VeldeVia, Unit> {
    override fun invoke(song: VeldeVia) {
        activity.openVeldeVia(song, "SongsSearch", onBack)
    }
}
