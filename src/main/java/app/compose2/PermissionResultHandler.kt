/*
 * Handles a permission result. It clears the rationale flag, calls onGranted only when the
 * permission is granted, and then always passes the result to onResult, so onGranted runs first.
 */
package app.compose2

import androidx.compose.runtime.MutableState
import logging.Logger

class PermissionResultHandler(
    val onGranted: () -> Unit,
    val onResult: (Boolean) -> Unit,
    val showRationale: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        showRationale.value = false
        if (isGranted) {
            Logger.logger.log("isGranted")
            onGranted()
        } else {
            Logger.logger.log("isDenied")
        }
        onResult(isGranted)
    }
}
