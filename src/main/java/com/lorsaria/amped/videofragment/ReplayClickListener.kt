/*
 * The fragment's own replay button: plays the video again from the start and hides the button.
 */
package com.lorsaria.amped.videofragment

import android.view.View
import app.ui.binding.VideoBinding

class ReplayClickListener(private val fragment: VideoFragment, private val binding: VideoBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.replayButton.visibility = View.GONE
        binding.playerView.player?.let {
            it.seekTo(0)
            it.playWhenReady = true
        }
    }
}
