/*
 * Builds the PlayerView that AndroidView creates, attaching the shared player and applying
 * controller visibility, resize mode, outline clipping and a layout that fills the parent.
 */
package videoutils

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(
    private val context: Context,
    private val useController: Boolean,
    private val player: ExoPlayer,
    private val resizeMode: Int,
) : (Context) -> PlayerView {
    /**
     * The Context passed in by AndroidView is ignored; the view is built with the constructor's
     * context.
     */
    override fun invoke(it: Context): PlayerView {
        val playerView = PlayerView(context)
        playerView.useController = useController
        playerView.player = player
        playerView.setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FILL)
        playerView.clipToOutline = true
        playerView.resizeMode = resizeMode
        // Scale is set to 1 so no stretching is applied beyond what the resize mode does.
        playerView.scaleX = 1f
        playerView.scaleY = 1f
        playerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        return playerView
    }
}
