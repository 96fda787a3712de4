/*
 * Builds a GuidesViewModel from the activity's playlist, which is read from its intent when this
 * is invoked.
 */
package com.lorsaria.amped.home.guides

import app.gridscreen.GuidesViewModel

class PlaylistViewModelInitializer(
    private val activity: RecommendedGuidesActivity
): () -> GuidesViewModel {
    override fun invoke(): GuidesViewModel {
        return GuidesViewModel(
            afterChapter = activity.playlist
        )
    }
}
