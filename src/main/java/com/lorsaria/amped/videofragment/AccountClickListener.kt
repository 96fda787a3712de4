/*
 * The button that fades in over a stopped single-play video: closes the video screen.
 */
package com.lorsaria.amped.videofragment

import android.view.View

class AccountClickListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
