/*
 * The round "next" button of the onboarding calibration screens: a white circle holding a
 * forward arrow, which calls onClick when tapped.
 */
package app.calibration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun NextButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(56.dp).background(Color.White, CircleShape)
    ) {
        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "next", tint = Color.Black)
    }
}
