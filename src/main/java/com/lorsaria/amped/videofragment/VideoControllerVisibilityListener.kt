/*
 * Shows the close button together with the player's own controller and hides it with them.
 */
package com.lorsaria.amped.videofragment

import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import app.ui.binding.VideoBinding

@UnstableApi
class VideoControllerVisibilityListener(private val binding: VideoBinding) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        binding.accountButton.visibility = visibility
    }
}
