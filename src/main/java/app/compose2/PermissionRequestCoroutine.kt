/*
 * Handles a runtime permission. If it is already granted, onGranted runs. Otherwise the code
 * either launches the system request or sets rationaleShown. It never clears that flag;
 * PermissionResultHandler does that when a result arrives.
 */
package app.compose2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import logging.Logger

// Asks for the permission directly unless a rationale has to be shown first.
@OptIn(ExperimentalPermissionsApi::class)
suspend fun PermissionRequestCoroutine(
    permissionState: PermissionState,
    showRationale: Boolean,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    permission: String,
    onGranted: () -> Unit,
    rationaleShown: MutableState<Boolean>
) {
    Logger.logger.log("requestMicPermission launchedeffect isGranted=${permissionState.status == PermissionStatus.Granted}")
    if (permissionState.status != PermissionStatus.Granted) {
        // When showRationale is true, the rationale is flagged whatever the denial details.
        if (!showRationale) {
            // shouldSkip is true for a denial that needs no rationale, so the request is launched
            // at once. The Granted arm only makes the when exhaustive, because the outer check
            // excludes it.
            val shouldSkip = permissionState.status.let {
                when (it) {
                    is PermissionStatus.Denied -> !it.shouldShowRationale
                    PermissionStatus.Granted -> true
                }
            }
            if (shouldSkip) {
                Logger.logger.log("don't show rationale, grant permission")
                launcher.launch(permission)
            } else {
                Logger.logger.log("show rationale")
                rationaleShown.value = true
            }
        } else {
            Logger.logger.log("show rationale")
            rationaleShown.value = true
        }
    } else {
        onGranted()
    }
}
