/*
 * Builds the no-connection dialog VideoFragment shows when its connectivity check fails.
 */
package com.lorsaria.amped.videofragment

import androidx.fragment.app.DialogFragment
import connection.ConnectionErrorFragment

class NoConnectionCallback(private val fragment: VideoFragment) : () -> DialogFragment {
    override fun invoke(): DialogFragment = ConnectionErrorFragment()
}
