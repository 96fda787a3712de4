/*
 * Receives the answer to BaseActivity's permission request: when every requested permission was
 * granted, the stored onGranted callback runs once and is cleared; otherwise it is only cleared.
 */
package permission

import androidx.activity.result.ActivityResultCallback
import app.audio.ui.BaseActivity
import logging.Logger

class PermissionCallback(private val activity: BaseActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val callback = activity.pendingPermissionCallback
        activity.pendingPermissionCallback = null
        if (result.isNotEmpty() && result.values.all { it }) {
            callback?.invoke()
        } else {
            Logger.debug("permissions denied: ${result.filterValues { !it }.keys}")
        }
    }
}
