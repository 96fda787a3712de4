/*
 * On click, hides the toolbar action button, shows the top layout and then has the share sheet's
 * video recorder start the camera.
 */
package app.lesson2

import android.view.View
import app.ui.binding.FullscreenPlayerBinding

class StopRecordingClickListener(
    private val binding: FullscreenPlayerBinding,
    private val fragment: ShareVideoSheet
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(binding) {
            // hide action button
            binding.toolbarBinding.actionButton.visibility = View.GONE
            // show top layout
            binding.topLayout.visibility = View.VISIBLE

            fragment.videoRecorder?.startCamera()

        }
    }
}
