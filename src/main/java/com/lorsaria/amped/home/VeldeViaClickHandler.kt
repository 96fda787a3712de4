/*
 * What a song card of the Songs tab hands its id to: SwitchLambda saves and sends the favourites,
 * then the song of that id in the activity's song catalogue opens in its saga through
 * activity.openVeldeVia, labelled "Songs".
 */
package com.lorsaria.amped.home

import app.home.ui.SwitchLambda

class VeldeViaClickHandler(
    private val activity: HomeActivity,
    private val onBack: () -> Unit
) : (String) -> Unit {
    override fun invoke(songId: String) {
        SwitchLambda(activity.communityViewModel) { song -> activity.openVeldeVia(song, "Songs", onBack) }(songId)
    }
}
