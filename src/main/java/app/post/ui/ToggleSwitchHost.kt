/*
 * Draws a Material3 switch whose checked state comes only from the caller, so the switch moves
 * only when doOnClick leads the caller to pass a new checked value. When enabled is false,
 * onCheckedChange is null and the switch ignores taps.
 */
package app.post.ui

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** 
 * Top level single swtich container. 
 */
@Composable
@Suppress("unused")
fun ToggleSwitchRow(modifier: Modifier, checked: Boolean, enabled: Boolean = true, doOnClick: () -> Unit) {
    // Thumb colors are identical for both states, so only the track colors and the thumb position
    // tell checked from unchecked.
    val checkedThumbColor = colorResource(2131100574)
    val uncheckedThumbColor = colorResource(2131100574)
    val checkedTrackColor = colorResource(2131099798)
    val uncheckedTrackColor = colorResource(2131099831)
    Switch(
        checked = checked,
        onCheckedChange = if (enabled) { { _ -> doOnClick() } } else null, // No click handler when enabled is false
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor,
        ),
        thumbContent = null // No additional icons or thumbs
    )
}
