/*
 * Whether content at the bottom edge must be lifted above a system navigation bar drawn there.
 */
package util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

@Composable
fun needsExtraBottomPadding(): Boolean =
    WindowInsets.navigationBars.getBottom(LocalDensity.current) > 0
