/*
 * Plays a video full screen from a Uri passed in the launching intent, with a MediaController for
 * playback controls. onCreate inflates the layout, binds its VideoView, adjusts the action bar
 * display options when an action bar exists, then starts playback.
 */
package com.lorsaria.amped.gameview.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.VideoBinding

class FullscreenVideoActivity : AppCompatActivity() {
    /**
     * Resolved on first access, and it throws if the intent lacks the "FullScreenVideo" extra.
     */
    private val videoUri: Uri by lazy {
        intent.getParcelableExtra<Uri>("FullScreenVideo")!!
    }
    private lateinit var binding: VideoBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558431, null, false)
        // A missing VideoView fails at once, with the view's resource name in the error.
        val videoView = ViewBindings.findChildViewById<VideoView>(view, 2131362290)
        if (videoView == null) {
            val resourceName = view.resources.getResourceName(2131362290)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as ConstraintLayout
        binding = VideoBinding(root, videoView)
        setContentView(root)

        // set display option 4 on the action bar, if there is one
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Clears bit 4 of the current options and then sets it, so only that bit changes and
            // every other option keeps the value just read.
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        binding.videoView.apply {
            setVideoURI(videoUri)
            val controller = MediaController(context)
            setMediaController(controller)
            // Links the controller back to this view so that its buttons drive this VideoView's
            // playback.
            controller.setMediaPlayer(this)
            start()
        }
    }
}
