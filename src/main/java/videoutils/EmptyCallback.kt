/*
 * Do-nothing callback, used as the default onStart when the caller needs no end-of-playback
 * action.
 */
package videoutils

internal class EmptyCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
