/*
 * Holds an untyped composition local whose value is null unless provided.
 */
package compose.backhandler

import androidx.compose.runtime.compositionLocalOf

object LocalBackHandlerHolder {
    val LocalBackHandler = compositionLocalOf<Any?> { null }
}
