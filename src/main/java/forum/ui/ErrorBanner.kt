/*
 * Shows an error message with a retry callback by delegating to showError.
 */
package forum.ui

import androidx.compose.runtime.Composable

@Composable
fun ErrorBanner(message: String, onRetry: () -> Unit) =
    showError(onRetry = onRetry, message = message)
