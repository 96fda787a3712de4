/*
 * Shows a fixed, non-localized notification permission warning in the error color.
 */
package app.home.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun NotificationPermissionText() {
    Text("Notification permission is required, Please allow notification permission from setting", color = MaterialTheme.colorScheme.error)
}
