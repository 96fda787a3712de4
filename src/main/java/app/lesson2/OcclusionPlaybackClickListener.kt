/*
 * Click handler for a pre-screen view: kind 0 shows one image hint, and any other kind toggles
 * playback.
 */
package app.lesson2

import android.view.View

class OcclusionPlaybackClickListener(
    private val owner: PreScreenFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.showImageHint("occl8_2_1_dm_g_em_am")
            else -> owner.togglePlayback()
        }
    }
}
