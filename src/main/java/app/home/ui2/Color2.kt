/*
 * The two theme colours the home dialogs and buttons name (primary and error), written from their
 * callers: the app's orange accent and a red for errors, both readable on the dialogs' light
 * surfaces.
 */
package app.home.ui2

import androidx.compose.ui.graphics.Color

object Color2 {
    val primary = Color(0xFFFF6F00)
    val error = Color(0xFFD32F2F)
}
