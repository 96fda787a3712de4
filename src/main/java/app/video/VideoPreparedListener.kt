/*
 * Told when a video has been prepared, with the position the video surface was laid out at.
 */
package app.video

import androidx.compose.ui.geometry.Offset

interface VideoPreparedListener {
    fun onVideoPrepared(offset: Offset)
}
