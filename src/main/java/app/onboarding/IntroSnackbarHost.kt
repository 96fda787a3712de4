package app.onboarding

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

// Scaffold snackbar slot that always shows the given host state, ignoring the slot's own one
fun introSnackbarHost(snackbarHostState: SnackbarHostState): @Composable (SnackbarHostState) -> Unit =
    { SnackbarHost(snackbarHostState) }
