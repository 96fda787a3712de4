/*
 * The black backdrop the onboarding screens draw while the intro loop video is loading; the
 * caller's modifier decides its size.
 */
package app.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingVideo(modifier: Modifier) {
    Box(modifier.background(Color.Black))
}
