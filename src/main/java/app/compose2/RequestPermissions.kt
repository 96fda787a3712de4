/*
 * Asks for one runtime permission while show is true: at once when it is already granted or needs
 * no rationale (PermissionRequestCoroutine), otherwise after the caller's rationale content, which
 * gets the action that launches the system request. onPermissionDenied gets every result
 * (true when granted), as PermissionResultHandler hands it on.
 */
package app.compose2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermissions(
    show: Boolean,
    permission: String,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: (Boolean) -> Unit,
    rationaleContent: @Composable (() -> Unit) -> Unit,
) {
    val rationaleShown = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(onPermissionGranted, onPermissionDenied, rationaleShown)
    )
    val permissionState = rememberPermissionState(permission)
    if (show) {
        LaunchedEffect(permission) {
            PermissionRequestCoroutine(permissionState, false, launcher, permission, {
                onPermissionGranted()
                onPermissionDenied(true)
            }, rationaleShown)
        }
    }
    if (rationaleShown.value) rationaleContent { launcher.launch(permission) }
}
