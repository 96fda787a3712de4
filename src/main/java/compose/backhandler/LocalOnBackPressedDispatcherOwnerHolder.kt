/*
 * Holds the composition local that BackHandler checks first for a dispatcher owner; it is null
 * unless provided, which sends BackHandler to other lookups.
 */
package compose.backhandler

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.compositionLocalOf

object LocalOnBackPressedDispatcherOwnerHolder {
    /**
     * The CompositionLocal containing the current [OnBackPressedDispatcherOwner] at the
     * current point of composition.  Use [BackHandler] instead of this to handle back button presses.
     */
    val LocalOnBackPressedDispatcherOwner = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }
}
