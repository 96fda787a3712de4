/*
 * Hides the system bars of its activity again whenever a visibility change arrives with the
 * fullscreen flag cleared.
 */
package app.audio.ui

import android.view.View
import app.imageloading.UiUtils

class SystemUiListener(private val activity: BaseActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            UiUtils.hideSystemBars(activity)
        }
    }
}
