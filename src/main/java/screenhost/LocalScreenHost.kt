/*
 * The host of a composed screen, told each time the screen composes. The default host does
 * nothing; an activity can provide its own.
 */
package screenhost

import androidx.compose.runtime.staticCompositionLocalOf

fun interface ScreenHost {
    fun onScreenComposed()
}

val LocalScreenHost = staticCompositionLocalOf { ScreenHost {} }
