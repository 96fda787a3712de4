/*
 * Runs the callback exactly once, whatever mode is.
 */
package forum.ui

private fun InvokeCallback(mode: Int, callback: () -> Unit) {
        return when(mode) {
        0 -> callback.invoke()
        else -> callback.invoke()
    }
}
