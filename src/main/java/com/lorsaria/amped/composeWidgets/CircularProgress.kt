/*
 * The app's Compose loading spinner: an indeterminate white circular progress indicator, placed
 * by the caller's modifier (the video player centres it while the video loads).
 */
package com.lorsaria.amped.composeWidgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CircularProgress(modifier: Modifier) {
    CircularProgressIndicator(modifier = modifier, color = Color.White)
}
