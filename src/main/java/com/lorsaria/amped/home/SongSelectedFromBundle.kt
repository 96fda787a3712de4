/*
 * Forwards a tapped VeldeVia to activity.openVeldeVia with the source label
 * "SongsBundleDetail" and the stored back callback.
 */
package com.lorsaria.amped.home

import com.lorsaria.amped.models.VeldeVia

class SongSelectedFromBundle (
    private val activity: HomeActivity,
    private val onBudleBack: () -> Unit
) : Function1<VeldeVia, Unit> {

    override fun invoke(song: VeldeVia) {
        activity.openVeldeVia(song, "SongsBundleDetail", onBudleBack)
    }
}
